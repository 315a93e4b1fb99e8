/*
 * Lists lock cards as selectable rows showing minutes and an expiry text, with the row at
 * selectedPosition drawn in yellow and the rest in grey. onCreateViewHolder saves the parent's
 * context for the color lookups made while binding, and the view holder gives each new row the
 * grey background. Each bind attaches a SelectItemClickListener built from the row's position, its
 * holder and this adapter.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import app.callback.ItemClickCallback
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.LockCardInfo

class LockCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var cards: MutableList<LockCardInfo> = ArrayList()
    lateinit var mContext: Context
    lateinit var listener: ItemClickCallback
    @JvmField
    var selectedPosition = -1

    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder as LockCardViewHolder
        val card = cards[position]
        // For example, charterTime 30 shows as "30min".
        view.timeMin.text = "${card.charterTime}min"
        view.leftTime.text = "${card.effectiveDateText}到期"
        // Each branch sets both the background and the text color, since a recycled holder would
        // otherwise keep the styling of the row it last showed.
        if (selectedPosition == position) {
            view.itemView.background = DrawableHolder.getStringGradientDrawable(
                intArrayOf(
                    mContext.getColor(R.color.yellow_fff6),
                    mContext.getColor(R.color.yellow_fff6)
                ),
                50f, 3, mContext.getColor(R.color.yellow_f8c)
            )
            view.leftTime.setTextColor(mContext.getColor(R.color.yellow_f8c))
        } else {
            view.itemView.background = DrawableHolder.getStringGradientDrawable(
                intArrayOf(
                    mContext.getColor(R.color.grey_ef),
                    mContext.getColor(R.color.grey_ef)
                ),
                50f, 3, mContext.getColor(R.color.grey_ef)
            )
            view.leftTime.setTextColor(mContext.getColor(R.color.text_color3))
        }
        // The listener is replaced on every bind so it carries the current position rather than
        // one from an earlier use of this holder.
        view.itemView.setOnClickListener(SelectItemClickListener(position, view, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_lock_card_dialog, parent, false)
        return LockCardViewHolder(view)
    }

    class LockCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeMin: AppCompatTextView = itemView.findViewById(R.id.tv_time_min)
        val leftTime: AppCompatTextView = itemView.findViewById(R.id.tv_left_time)

        init {
            itemView.background = DrawableHolder.getStringGradientDrawable(
                intArrayOf(
                    itemView.context.getColor(R.color.grey_ef),
                    itemView.context.getColor(R.color.grey_ef)
                ),
                50f, 3,
                itemView.context.getColor(R.color.grey_ef)
            )
        }
    }
}
