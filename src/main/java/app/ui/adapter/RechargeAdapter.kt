/*
 * Lists recharge offers in a RecyclerView, one row per RechargeDetail in items, with one row
 * selectable at a time. The constructor's viewType picks the row layout and holder for the whole
 * adapter, and onCreateViewHolder ignores the per-item type that RecyclerView passes in. Creating
 * a holder also stores the parent's Context and may set currencyName, and onBindViewHolder reads
 * both. Binding a recharge row rebuilds its bonus labels from scratch in presentViews, then draws
 * the selected or unselected background; a click records the position, rebinds all rows and
 * notifies callback.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.RechargeDetail
import com.melvilia.toparcade.ui.view.PresentFirstTextView

class RechargeAdapter(private val viewType : Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var context : Context
    var items: MutableList<RechargeDetail>  = ArrayList()
    @JvmField
    var selectedPosition : Int = -1
    /**
     * Scratch list shared by every bind: it is cleared at the start of each recharge-row bind and
     * then holds only the bonus labels for that row.
     */
    var presentViews: MutableList<TextView> = ArrayList()
    /**
     * Unit name appended to the daily-gift label. It keeps this default until onCreateViewHolder
     * replaces it, which happens for viewType 1 and for any type other than 2.
     */
    var currencyName : String = "游戏币"

    @JvmField
    var callback: ItemClickCallback? = null

    override fun getItemCount(): Int = items.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        // Branches on this.viewType, the constructor value, not the parameter. Type 1 uses the
        // coin/doll layout with the currency name from resources, type 2 uses the lottery layout,
        // and any other value uses the coin/doll layout with a second literal currency name.
        when (this.viewType) {
            1 -> {
                currencyName = context.getString(R.string.game_recharge_reward_name)
                return RechargeViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_wallet_coin_doll_recharge, parent, false))
            }
            2 -> {
                return LotteryViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_wallet_lottery_exchange, parent, false))
            }
            else -> {
                currencyName = "娃娃币"
                return RechargeViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_wallet_coin_doll_recharge, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Left-side icon for the coin count: the coin icon for type 1, the doll icon for type 3,
        // and no icon for other types. The !! throws if the resource cannot be loaded.
        val drawable: Drawable? = when (viewType) {
            1 -> {
                ContextCompat.getDrawable(context, R.mipmap.wallet_coin)!!
            }
            3 -> {
                ContextCompat.getDrawable(context, R.mipmap.wallet_doll)!!
            }
            else -> {
                null
            }
        }

        if (holder is RechargeViewHolder) {
            // Empties both the scratch list and the row's container, so labels from an item bound
            // earlier do not carry over to a recycled row.
            presentViews.clear()
            holder.presentLayout.removeAllViews()
            val item = items[position]
            holder.coinNumView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            holder.moneyNumView.text = "¥ " + item.consumeMoney
            // Mode 2 shows the month icon and uses giftCurrency as the main number. Other modes
            // show getCoins and set a "+N" extra text only for types 1 and 3 when giftCurrency is
            // nonzero. For example, giftCurrency 20 on type 3 gives "+20" followed by a suffix.
            when (item.rechargeMode) {
                //月卡显示
                2 -> {
                    holder.monthIcon.visibility = View.VISIBLE
                    holder.coinNumView.text = item.giftCurrency.toString()
                    holder.coinExtraView.text = ""
                    if (item.numPerday != 0) {
                        // The second argument is 1 for the first label in presentViews and 2 for
                        // each later one. Labels are added in a fixed order (daily gift, charter
                        // time, coupon, lock card), so the first of these that applies gets 1.
                        val view =
                            PresentFirstTextView(context, if (presentViews.size == 0) 1 else 2)
                        view.text = "+每日送" + item.numPerday + currencyName
                        presentViews.add(view)
                    }
                }
                else -> {
                    holder.monthIcon.visibility = View.GONE
                    holder.coinNumView.text = item.getCoins.toString()
                    if (item.giftCurrency != 0) {
                        if (viewType == 3) {
                            holder.coinExtraView.text = "+" + item.giftCurrency + "币"
                        }else if (viewType == 1) {
                            holder.coinExtraView.text = "+" + item.giftCurrency + "币"
                        } else {
                            holder.coinExtraView.text = ""
                        }
                    } else {
                        holder.coinExtraView.text = ""
                    }
                }
            }

            // Needs both a non-empty mtypes and a nonzero charterTime. mtypes is split on commas
            // and "0" is checked before "1", so "1,0" gets the pumpkin icon. If neither value is
            // present, the label gets no icon and zero padding. Example: mode 2 with numPerday 5,
            // charterTime 10 and mtypes "0" yields two labels: the daily gift with 1, and "+10min"
            // with 2 and the pumpkin icon.
            if (!TextUtils.isEmpty(item.mtypes) && item.charterTime != 0) {
                val view =
                    PresentFirstTextView(context, if (presentViews.size == 0) 1 else 2)
                view.text = "+" + item.charterTime + "min"
                val mtypes = item.mtypes.split(",")
                if (mtypes.contains("0")) {
                    view.compoundDrawablePadding =10
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(context, R.mipmap.wallet_emoji_pumpkin_bg),
                        null
                    )
                } else if (mtypes.contains("1")) {
                    view.compoundDrawablePadding =10
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(context, R.mipmap.wallet_emoji_clown_bg),
                        null
                    )
                } else {
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    view.compoundDrawablePadding =0
                }
                presentViews.add(view)
            }

            // A non-empty couponContent adds its text as a label with a leading "+".
            if (!TextUtils.isEmpty(item.couponContent)) {
                val view =
                    PresentFirstTextView(context, if (presentViews.size == 0) 1 else 2)
                view.text = "+" + item.couponContent
                presentViews.add(view)
            }

            // A non-empty sysLockmachinecardId adds a label with the lock-card icon on the right
            // and lockTime followed by "min".
            if (!TextUtils.isEmpty(item.sysLockmachinecardId)) {
                val view =
                    PresentFirstTextView(context, if (presentViews.size == 0) 1 else 2)
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.wallet_lock_card_bg),
                    null)
                view.text = "+" + item.lockTime + "min"
                presentViews.add(view)
            }

            // Labels are attached only after all of them are built, so the container shows them in
            // presentViews order.
            for (presentView in presentViews) {
                holder.presentLayout.addView(presentView)
            }

            // The selected row gets a solid fill with a 5-pixel stroke and 50-pixel corners.
            // Otherwise the row gets a grey fill with no stroke, whose eight radii are the x and y
            // radius of each of the four corners, all 50.
            if (selectedPosition == position) {
                // highlighted, outlined background for the selected item
                DrawableHolder.drawable = GradientDrawable()
                DrawableHolder.drawable.setColor(ContextCompat.getColor(context, R.color.yellow_fff))
                DrawableHolder.drawable.setStroke(5, ContextCompat.getColor(context, R.color.yellow_ff7))
                DrawableHolder.drawable.cornerRadius = 50.0f
                holder.rootLayout.background = DrawableHolder.drawable
            } else {
                val color = ContextCompat.getColor(context, R.color.grey_f0)
                DrawableHolder.drawable = GradientDrawable()
                DrawableHolder.drawable.setColor(color)
                DrawableHolder.drawable.cornerRadii = floatArrayOf(50f, 50f, 50f, 50f, 50f, 50f, 50f, 50f)
                holder.rootLayout.background = DrawableHolder.drawable
            }

            // Same selection flow as the charter cards: record the bound position, rebind
            // everything so the previous selection turns grey, then report the click with the row
            // view and position.
            holder.itemView.setOnClickListener {
                selectedPosition = position
                notifyDataSetChanged()
                callback?.onItemClick(holder.itemView, position)
            }

        } else if (holder is LotteryViewHolder) {

        }
    }

    class RechargeViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val coinNumView: TextView = itemView.findViewById(R.id.tv_coin_num)
        val moneyNumView: TextView = itemView.findViewById(R.id.tv_money_num)
        val rootLayout: RelativeLayout = itemView.findViewById(R.id.rl_all)
        val presentLayout: LinearLayoutCompat = itemView.findViewById(R.id.ll_present)
        val monthIcon: AppCompatImageView = itemView.findViewById(R.id.iv_month)//月卡
        val coinExtraView: AppCompatTextView = itemView.findViewById(R.id.tv_coin_extra)

        /**
         * Gives each new holder the rounded grey unselected background before its first bind.
         */
        init {
            val color = ContextCompat.getColor(itemView.context, R.color.grey_f0)
            DrawableHolder.drawable = GradientDrawable()
            DrawableHolder.drawable.setColor(color)
            DrawableHolder.drawable.cornerRadii = floatArrayOf(50f, 50f, 50f, 50f, 50f, 50f, 50f, 50f)
            rootLayout.background = DrawableHolder.drawable
        }
    }

    /**
     * Holds only the root layout; its init sets a grey fill with 30-pixel radii on all four
     * corners.
     */
    class LotteryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: RelativeLayout = itemView.findViewById(R.id.rl_all)

        init {
            val color = ContextCompat.getColor(itemView.context, R.color.grey_f0)
            DrawableHolder.drawable = GradientDrawable()
            DrawableHolder.drawable.setColor(color)
            DrawableHolder.drawable.cornerRadii = floatArrayOf(30f, 30f, 30f, 30f, 30f, 30f, 30f, 30f)
            rootLayout.background = DrawableHolder.drawable
        }

    }

}
