/*
 * Lists membership levels in a RecyclerView, binding one MemberShipValue per row. Each row shows
 * the level and value strings, the gift-currency proportion as a percent, and a medal image that
 * Glide loads from the image VariousImgUtils picks for levelNum. Rows alternate background colors,
 * and the level text uses a font loaded from assets when each holder is created.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.MemberShipValue
import com.melvilia.toparcade.tools.VariousImgUtils

class PrivilegeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var  mContext:Context

    var privileges: List<MemberShipValue> = ArrayList()


    override fun getItemCount(): Int {
        return privileges.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PrivilegeViewHolder
        val item = privileges[position]

        holder.levelText.text = item.levelString.toString()
        holder.growText.text = item.valueString.toString()
        // Multiplies by 100 and truncates toward zero: 0.125 becomes 12.5, shown as '12%'.
        holder.rateText.text = "${(item.proportionGiftCurrency *100).toInt()}%"

        Glide.with(mContext)
            .load(VariousImgUtils.getVPrivilegeImg(item.levelNum))
            .into(holder.medalIcon)
        // Tests the lowest bit: odd positions get white and even ones grey_f9, so row 0 is grey
        // and row 1 is white.
        if((position and 0x0001) == 0x0001) {
            holder.itemView.background = mContext.getDrawable(R.color.white)
        } else {
            holder.itemView.background = mContext.getDrawable(R.color.grey_f9)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return LayoutInflater.from(mContext).inflate(R.layout.adapter_v_privilege, parent, false)
            .let { PrivilegeViewHolder(it) }
    }

    class PrivilegeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val levelText: TextView = itemView.findViewById(R.id.tv_level)
        val growText:TextView = itemView.findViewById(R.id.tv_grow)
        val rateText:TextView = itemView.findViewById(R.id.tv_rate)
        val medalIcon: AppCompatImageView = itemView.findViewById(R.id.iv_v_medal)
        /**
         * Runs once per created holder, so the asset is read again for every new row view.
         */
        init {
            levelText.typeface = Typeface.createFromAsset(itemView.context.assets, "fonts/youshebiaotihei.ttf")
        }
    }
}
