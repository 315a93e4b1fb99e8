/*
 * Shows recharge options as rounded pills and marks one of them as chosen. details supplies the
 * rows. onBindViewHolder writes the price with a ￥ prefix and the coin amount, and picks a coin or
 * doll icon from the currency type. It paints a yellow background for the row equal to
 * selectedPosition and a grey one for all other rows. Each row's click is handed to a
 * SelectHolderListener built with its position, holder and this adapter. recyclerViewClickListener
 * and selectedPosition are public fields, so other code can read or set them.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.RechargeDetail

/**
 *  可选择充值适配
 */
class SelectableListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty. Callers assign a list directly, and nothing here calls notifyDataSetChanged,
     * so the assigning code must refresh the list itself.
     */
    var details: List<RechargeDetail> = ArrayList()
    @JvmField
    var recyclerViewClickListener: ItemClickCallback? = null

    lateinit var mContext: Context
    /**
     * -1 means no row is selected, so every row gets the grey style until this is set to a valid
     * position.
     */
    @JvmField
    var selectedPosition = -1

    override fun getItemCount(): Int {
        return details.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as RechargeViewHolder
        val recharge = details[position]
        viewHolder.moneyText.text = "￥${recharge.consumeMoney}"
        viewHolder.coinText.text = recharge.getCoins.toString()

        // Only "0" and "1" set an icon. Any other value leaves whatever compound drawable the
        // recycled view already had.
        when (recharge.currencyType) {
            "0" -> viewHolder.coinText.setCompoundDrawablesWithIntrinsicBounds(
                mContext.getDrawable(R.mipmap.wallet_coin),
                null, null, null
            )

            "1" -> viewHolder.coinText.setCompoundDrawablesWithIntrinsicBounds(
                mContext.getDrawable(R.mipmap.wallet_doll),
                null, null, null
            )
        }

        // Both gradient stops use the same color, so the fill is flat. For example, with
        // selectedPosition 2, row 2 gets the yellow fill and yellow_f8c stroke, and every other
        // row gets the grey one.
        when (selectedPosition) {
            position -> {
                viewHolder.itemView.background = with(DrawableHolder) {
                    val colors: IntArray = intArrayOf(
                        mContext.getColor(R.color.yellow_fff6),
                        mContext.getColor(R.color.yellow_fff6)
                    )
                    val strokeColor = mContext.getColor(R.color.yellow_f8c)
                    drawable = GradientDrawable()
                    drawable.colors = colors
                    drawable.cornerRadius = 50f
                    drawable.setStroke(3, strokeColor)
                    drawable
                }
            }

            else -> {
                viewHolder.itemView.background = with(DrawableHolder) {
                    val colors: IntArray = intArrayOf(
                        mContext.getColor(R.color.grey_ef),
                        mContext.getColor(R.color.grey_ef)
                    )
                    val strokeColor = mContext.getColor(R.color.grey_ef)
                    drawable = GradientDrawable()
                    drawable.colors = colors
                    drawable.cornerRadius = 50f
                    drawable.setStroke(3, strokeColor)
                    drawable
                }
            }
        }

        // A new listener is made on each bind so that it carries this row's current position.
        viewHolder.itemView.setOnClickListener(
            SelectHolderListener(position, holder, this@SelectableListAdapter)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val layoutView = LayoutInflater.from(mContext)
            .inflate(R.layout.adapter_recharge_in_room, parent, false)
        return RechargeViewHolder(layoutView)
    }

    class RechargeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var moneyText: AppCompatTextView
        var coinText: AppCompatTextView

        /**
         * Gives every new row the same grey unselected style that onBindViewHolder applies, before
         * the first bind replaces it.
         */
        init {
            moneyText = itemView.findViewById(R.id.tv_money)
            coinText = itemView.findViewById(R.id.tv_coin)

            val maxColor: IntArray = intArrayOf(
                itemView.context.getColor(R.color.grey_ef),
                itemView.context.getColor(R.color.grey_ef)
            )
            val strokeColor = itemView.context.getColor(R.color.grey_ef)
            DrawableHolder.drawable = GradientDrawable()
            DrawableHolder.drawable.colors = maxColor
            DrawableHolder.drawable.cornerRadius = 50f
            DrawableHolder.drawable.setStroke(3, strokeColor)
            itemView.background = DrawableHolder.drawable
        }
    }

}
