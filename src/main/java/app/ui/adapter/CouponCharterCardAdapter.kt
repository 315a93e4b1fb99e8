/*
 * Shows charter cards of a single kind, chosen when the adapter is constructed: cardType 1 and
 * cardType 2 select different labels, colors and backgrounds. The type-specific visuals are set
 * once per holder in its init, including a left-to-right gradient with rounded corners for the
 * whole row. onBindViewHolder fills in only the per-card text. setCards replaces the whole list
 * and redraws every row.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CharterCardInfo

class CouponCharterCardAdapter(
    private val cardType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var context: Context

    private var cards: List<CharterCardInfo> = ArrayList()

    /**
     * cardType is the adapter's own value, passed in by onCreateViewHolder, so every holder of one
     * adapter looks the same.
     */
    class CharterCardViewHolder constructor(
        itemView: View,
        cardType: Int
    ) : RecyclerView.ViewHolder(itemView) {

        // 标识
        val tipView: AppCompatTextView = itemView.findViewById(R.id.tv_tip)

        val timeView: AppCompatTextView = itemView.findViewById(R.id.tv_time)

        // 时间
        val timeMinView: AppCompatTextView = itemView.findViewById(R.id.tv_time_min)

        // 名称
        val nameView: AppCompatTextView = itemView.findViewById(R.id.tv_name)

        //内容
        val contentView: AppCompatTextView = itemView.findViewById(R.id.tv_content)

        private lateinit var colorArray: IntArray

        /**
         * type = 1,包机卡;type = 2,锁机卡
         */
        init {
            // cardType must be 1 or 2, because colorArray is assigned only in these two branches
            // and is read after the when.
            when (cardType) {
                1 -> {
                    // 包机卡
                    tipView.text = "包"
                    nameView.text = "包机卡"
                    timeMinView.setTextColor(itemView.context.getColor(R.color.yellow_ff9))
                    colorArray = intArrayOf(
                        itemView.context.getColor(R.color.yellow_ffc0),
                        itemView.context.getColor(R.color.red_f98)
                    )
                    timeMinView.background =
                        itemView.context.getDrawable(R.mipmap.coupon_time_bg)
                }
                2 -> {
                    // 锁机卡
                    tipView.text = "锁"
                    nameView.text = "锁机卡"
                    timeMinView.setTextColor(itemView.context.getColor(R.color.blue_65e))

                    colorArray = intArrayOf(
                        itemView.context.getColor(R.color.blue_7ea),
                        itemView.context.getColor(R.color.blue_93a)
                    )
                    timeMinView.background =
                        itemView.context.getDrawable(R.mipmap.lock_time_bg)
                }
            }
            // The font is loaded from assets again each time a holder is created.
            tipView.typeface = Typeface.createFromAsset(
                itemView.context.assets,
                "fonts/youshebiaotihei.ttf"
            )
            // 整体背景
            val colors = colorArray
            // Each holder gets its own new GradientDrawable. DrawableHolder.drawable is
            // overwritten every time, so it refers to the background of the most recently created
            // holder.
            DrawableHolder.drawable = GradientDrawable()
            DrawableHolder.drawable.setColors(colors)
            DrawableHolder.drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            // The eight values are the x and y radii of the four corners, so every corner is
            // rounded by 50px.
            DrawableHolder.drawable.setCornerRadii(floatArrayOf(50f, 50f, 50f, 50f, 50f, 50f, 50f, 50f))
            itemView.background = DrawableHolder.drawable
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, because the old and new lists are not compared.
     */
    fun setCards(charterCardInfo: List<CharterCardInfo>) {
        cards = charterCardInfo
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val v: View = LayoutInflater.from(context)
            .inflate(R.layout.adapter_coupon_charter_card, parent, false)
        return CharterCardViewHolder(v, cardType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val l = (holder as CharterCardViewHolder)
        val charterCard = cards[position]
        //包机时间
        l.timeMinView.text = charterCard.charterTime.toString()
        //包机卡名称
        l.nameView.text = charterCard.name
        //到期时间
        l.timeView.text = charterCard.formattedEffectiveDate + "到期"
        // Type 1 shows two lines: mtypeName "X" with charterCurrencyNum 100 gives
        // "适用于：X\n包机卡币：100". Any other type shows only the first line, without the newline.
        when (cardType) {
            1 -> {
                // 包机卡
                l.contentView.text = with(StringBuilder("适用于：")) {
                    append(charterCard.mtypeName)
                    append("\n")
                    append("包机卡币：")
                    append(charterCard.charterCurrencyNum)
                    toString()
                }
            }
            else -> {
                l.contentView.text = "适用于：" + charterCard.mtypeName
            }

        }
    }

    override fun getItemCount(): Int {
        return cards.size
    }
}
