/*
 * Renders a row of sign-in days: each AttendDaysInfo in attendDays becomes one cell, and
 * attendInfo.userSignSum decides which cells are drawn as already signed. getItemViewType sends
 * index 6 to a second layout. onCreateViewHolder inflates the matching holder and captures the
 * Context. onBindViewHolder then fills the text, colors and a rounded background. Both holder
 * types expose the same three views, so binding does the same work for each. Setting attendDays or
 * attendInfo does not by itself refresh the list.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.AttendInfo
import app.ui.drawable.DrawableHolder

class AttendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder from the parent. onBindViewHolder reads it, which works
     * because RecyclerView always creates a holder before binding it.
     */
    lateinit var mContext : Context
    /**
     * Only userSignSum is read. Positions below it count as signed, so a sum of 3 marks indices 0,
     * 1 and 2.
     */
    var attendInfo : AttendInfo = AttendInfo()
    var attendDays : MutableList<AttendInfo.AttendDaysInfo> = mutableListOf()
    private val viewTypeDay = 1
    private val viewTypeAlt = 2

    override fun getItemCount(): Int {
        return attendDays.size
    }

    override fun getItemViewType(position: Int): Int {
        // Index 6, the seventh cell, uses the alternate layout. A list shorter than seven never
        // produces this type.
        if(position == 6) return viewTypeAlt
        return viewTypeDay
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: AttendInfo.AttendDaysInfo = attendDays[position]
        val dayName = "第" + item.signNum + "天"
        val coinStr = item.rewardNum.toString() + mContext.getString(R.string.game_recharge_reward_name)

        //未签到与已签到文字颜色
        val colors:IntArray = if(attendInfo.userSignSum > position) intArrayOf(mContext.getColor(R.color.white), mContext.getColor(R.color.white), mContext.getColor(R.color.blue_87))
        else intArrayOf(mContext.getColor(R.color.text_color3), mContext.getColor(R.color.text_color6), mContext.getColor(R.color.grey_f0))

        //未签到与已签到背景颜色
        val background2: GradientDrawable
        // Each bind builds a new GradientDrawable into the shared DrawableHolder slot and keeps
        // its own reference in background2. A later bind that reassigns the slot therefore does
        // not change this cell's background.
        if(attendInfo.userSignSum > position){
            val color: Int = mContext.getColor(R.color.blue_87)
            DrawableHolder.drawable = GradientDrawable()
            // 再设置背景颜色，
            DrawableHolder.drawable.setColor(color)
            // 一般有圆弧效果的按钮都要设置四个角的弧度
            val array = floatArrayOf(50F, 50F, 50F, 50F, 50F, 50F, 50F, 50F)
            // The eight values are x/y radius pairs for the four corners, so every corner gets a
            // 50px radius.
            DrawableHolder.drawable.cornerRadii = array

            background2 = DrawableHolder.drawable
        }else{
            val color: Int = mContext.getColor(R.color.grey_f0)
            DrawableHolder.drawable = GradientDrawable()
            // 再设置背景颜色，
            DrawableHolder.drawable.setColor(color)
            // 一般有圆弧效果的按钮都要设置四个角的弧度
            val array = floatArrayOf(50F, 50F, 50F, 50F, 50F, 50F, 50F, 50F)
            DrawableHolder.drawable.cornerRadii = array

            background2 = DrawableHolder.drawable
        }

        // Both branches set the same text, but itemLayout is a LinearLayoutCompat in one holder
        // and a RelativeLayout in the other, so each needs its own smart cast.
        when (holder) {
            is AttendDayHolder -> {
                holder.dayText.text = dayName
                holder.coinText.text = coinStr
                holder.dayText.setTextColor(colors[0])
                holder.coinText.setTextColor(colors[1])
                holder.itemLayout.background = background2
            }
            is AttendAltHolder -> {
                holder.dayText.text = dayName
                holder.coinText.text = coinStr
                holder.dayText.setTextColor(colors[0])
                holder.coinText.setTextColor(colors[1])
                holder.itemLayout.background = background2
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        if (viewType == viewTypeDay) {
            val itemView: View = LayoutInflater.from(mContext).inflate(R.layout.adapter_attend_item, parent, false)
            return AttendDayHolder(itemView)
        } else if (viewType == viewTypeAlt) {
            val itemView: View = LayoutInflater.from(mContext).inflate(R.layout.adapter_attend_item2, parent, false)
            return AttendAltHolder(itemView)
        }
        // Unknown view types fall back to the day layout.
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_attend_item, parent, false)
        return AttendDayHolder(itemView)
    }


    class AttendDayHolder(item: View) : RecyclerView.ViewHolder(item) {
        val dayText : TextView = item.findViewById(R.id.tv_day)
        val coinText : TextView = item.findViewById(R.id.tv_add_coin)
        val itemLayout : LinearLayoutCompat = item.findViewById(R.id.ll_item)
        /**
         * Starts every day cell with the blue signed background. onBindViewHolder always replaces
         * it with the state-specific one.
         */
        init {
            val color: Int = item.context.getColor(R.color.blue_87)
            DrawableHolder.drawable = GradientDrawable()
            // 再设置背景颜色，
            DrawableHolder.drawable.setColor(color)
            // 一般有圆弧效果的按钮都要设置四个角的弧度
            val array = floatArrayOf(50F, 50F, 50F, 50F, 50F, 50F, 50F, 50F)
            DrawableHolder.drawable.cornerRadii = array

            itemLayout.background = DrawableHolder.drawable
        }
    }


    class AttendAltHolder(item: View) : RecyclerView.ViewHolder(item) {
        val dayText : TextView = item.findViewById(R.id.tv_day)
        val coinText : TextView = item.findViewById(R.id.tv_add_coin)
        /**
         * Uses the same id as the day layout's container but is typed as RelativeLayout. The
         * ll_item view in adapter_attend_item2 must be that class, or the assignment throws a
         * ClassCastException.
         */
        val itemLayout : RelativeLayout = item.findViewById(R.id.ll_item)
    }

}
