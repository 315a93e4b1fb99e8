/*
 * Shows a list of charter cards that can no longer be used, with one card kind fixed for the whole
 * adapter by cardType. onCreateViewHolder inflates each row, keeps the parent's context in
 * mContext and builds a holder whose constructor applies the kind's label, font and rounded
 * gradient once. onBindViewHolder then fills in the per-card text and picks a badge using
 * mContext. It relies on creation having run first, which RecyclerView ensures for every holder it
 * binds.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CharterCardInfo

class UnavailableCharterCardAdapter(private val cardType : Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * updateCards stores the caller's list as given, without a copy.
     */
    var cards: List<CharterCardInfo> = mutableListOf()
    lateinit var mContext : Context

    /**
     * notifyDataSetChanged rebinds every visible row instead of animating single changes.
     */
    fun updateCards(charterCardInfo: List<CharterCardInfo>) {
        cards = charterCardInfo
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as CharterCardViewHolder
        cards[position].let {
            itemHolder.timeMinText.text = it.charterTime.toString()
            itemHolder.nameText.text = it.name
            itemHolder.timeText.text = it.formattedEffectiveDate+"到期"
            // Status "3" selects the expired badge, and every other value falls through to the
            // used badge.
            if (it.status == "3"){
                itemHolder.statusImage.background = mContext.getDrawable(R.mipmap.unavailable_coupon_expired_bg)
            }else{
                itemHolder.statusImage.background = mContext.getDrawable(R.mipmap.unavailable_coupon_used_bg)
            }
            // Type 1 cards get a second line with the charter coin count. For example, mtypeName
            // "X" and 20 coins give "适用于：X\n包机卡币：20". Other types show only the applicable machine
            // type.
            if (cardType==1){
                itemHolder.contentText.text = StringBuilder("适用于：").append(it.mtypeName).append("\n").append("包机卡币：").append(it.charterCurrencyNum).toString()
            }else{
                itemHolder.contentText.text = "适用于："+it.mtypeName
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_unavailable_coupon_charter_card, parent, false)
        return CharterCardViewHolder(inflate,cardType)
    }

    class CharterCardViewHolder(itemView : View,cardType: Int) : RecyclerView.ViewHolder(itemView) {
        val tipText : AppCompatTextView = itemView.findViewById(R.id.tv_tip)
        val timeText : AppCompatTextView = itemView.findViewById(R.id.tv_time)
        val timeMinText : AppCompatTextView = itemView.findViewById(R.id.tv_time_min)
        val nameText : AppCompatTextView = itemView.findViewById(R.id.tv_name)
        val contentText : AppCompatTextView = itemView.findViewById(R.id.tv_content)
        val statusImage : AppCompatImageView = itemView.findViewById(R.id.iv_status)
        val itemLayout : LinearLayoutCompat = itemView.findViewById(R.id.ll_item)
        lateinit var colorArray : IntArray

        /**
         * Only cardType 1 and 2 assign colorArray, which the gradient below reads, so the holder
         * expects one of those two values.
         */
        init {
            when (cardType) {
                1 -> {
                    tipText.text = "包"
                    nameText.text = "包机卡"
                    colorArray = intArrayOf(itemView.context.getColor(R.color.text_colorda), itemView.context.getColor(R.color.text_colorda))
                }
                2 -> {
                    tipText.text = "锁"
                    nameText.text = "锁机卡"
                    colorArray = intArrayOf(itemView.context.getColor(R.color.text_colorda), itemView.context.getColor(R.color.text_colorda))

                }
            }
            tipText.typeface = Typeface.createFromAsset(itemView.context.assets,"fonts/youshebiaotihei.ttf")
            // Both entries of colorArray are the same color, so the left-to-right gradient shows
            // no change in color.
            val drawable = DrawableHolder.createGradientDrawable(colors = colorArray)
            drawable.orientation= GradientDrawable.Orientation.LEFT_RIGHT
            // The eight values are x and y radii for the four corners, so every corner is rounded
            // by 50 px.
            drawable.cornerRadii = floatArrayOf(50f, 50f, 50f, 50f, 50f, 50f, 50f, 50f)
            itemLayout.background = drawable
        }


    }
}
