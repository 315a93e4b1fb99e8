/*
 * Shows a selectable list of charter cards in a RecyclerView, one row per CharterCardInfo in
 * cards, and keeps at most one row highlighted. onCreateViewHolder stores the parent's Context in
 * context, and onBindViewHolder needs it for every colour lookup, so binding relies on a holder
 * having been created first. A click stores the row's position in selectedPosition, rebinds every
 * row through notifyDataSetChanged so the old highlight is redrawn grey, and then reports the
 * click to callback.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CharterCardInfo

class CharterCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read directly by getItemCount and onBindViewHolder, so code that replaces or
     * changes it has to notify the adapter itself.
     */
    var cards : MutableList<CharterCardInfo> = ArrayList()
    /**
     * Position of the highlighted row; the default -1 matches no adapter position, so no row
     * starts highlighted.
     */
    @JvmField
    var selectedPosition : Int = -1
    lateinit var context : Context
    @JvmField
    var callback: ItemClickCallback? = null

    override fun getItemCount(): Int = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return CharterCardViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_charter_card_dialog, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as CharterCardViewHolder
        val card = cards[position]
        // Shows the minutes, the coin count and the short effective date with a fixed suffix
        // appended.
        holder.timeMinView.text = card.charterTime.toString()
        holder.coinView.text = card.charterCurrencyNum.toString()
        holder.leftTimeView.text = card.shortEffectiveDate + "到期"
        // Both branches build a new GradientDrawable with a two-stop gradient of one colour, which
        // gives a flat fill, plus a 50-pixel corner radius and a 3-pixel stroke. Only the colours
        // differ: yellow fill and stroke for the selected row, grey for the rest, and the date
        // text colour switches with them.
        if (selectedPosition == position) {
            val colors = intArrayOf(ContextCompat.getColor(context, R.color.yellow_fff6), ContextCompat.getColor(context, R.color.yellow_fff6))
            val strokeColor = ContextCompat.getColor(context, R.color.yellow_f8c)
            DrawableHolder.drawable = GradientDrawable()
            DrawableHolder.drawable.colors = colors
            DrawableHolder.drawable.cornerRadius = 50f
            DrawableHolder.drawable.setStroke(3, strokeColor)
            holder.itemView.background = DrawableHolder.drawable
            holder.leftTimeView.setTextColor(ContextCompat.getColor(context, R.color.yellow_f8c))
        } else {
            val colors = intArrayOf(ContextCompat.getColor(context, R.color.grey_ef), ContextCompat.getColor(context, R.color.grey_ef))
            val strokeColor = ContextCompat.getColor(context, R.color.grey_ef)
            DrawableHolder.drawable = GradientDrawable()
            DrawableHolder.drawable.colors = colors
            DrawableHolder.drawable.cornerRadius = 50f
            DrawableHolder.drawable.setStroke(3, strokeColor)
            holder.itemView.background = DrawableHolder.drawable
            holder.leftTimeView.setTextColor(ContextCompat.getColor(context, R.color.text_color3))
        }
        // The lambda captures position as it was at bind time; notifyDataSetChanged rebinds every
        // row, so each listener is set again with the row's current position.
        holder.itemView.setOnClickListener {
            selectedPosition = position
            notifyDataSetChanged()
            callback?.onItemClick(holder.itemView, position)
        }
    }

    /**
     * Its init gives each new holder the grey unselected background, so a row looks unselected
     * before its first bind.
     */
    class CharterCardViewHolder(item : View) : RecyclerView.ViewHolder(item) {
        val coinView : AppCompatTextView = item.findViewById(R.id.tv_coin)
        val timeMinView : AppCompatTextView = item.findViewById(R.id.tv_time_min)
        val leftTimeView : AppCompatTextView = item.findViewById(R.id.tv_left_time)

        init {
            val colors = intArrayOf(ContextCompat.getColor(itemView.context, R.color.grey_ef), ContextCompat.getColor(itemView.context, R.color.grey_ef))
            val strokeColor = ContextCompat.getColor(itemView.context, R.color.grey_ef)
            DrawableHolder.drawable = GradientDrawable()
            DrawableHolder.drawable.colors = colors
            DrawableHolder.drawable.cornerRadius = 50f
            DrawableHolder.drawable.setStroke(3, strokeColor)
            itemView.background = DrawableHolder.drawable
        }
    }

}
