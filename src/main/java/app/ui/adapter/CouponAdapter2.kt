/*
 * Shows a list of CouponInfo items as selectable rows in a RecyclerView and gives the row at
 * selectedPosition a distinct background. Callers fill coupons and set selectedPosition directly.
 * onCreateViewHolder stores the parent's context, and onBindViewHolder later uses it for
 * drawables, so binding relies on RecyclerView creating a holder before it binds one. Each bind
 * also attaches a SelectPositionListener built from the position, the holder and this adapter.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CouponInfo

class CouponAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private lateinit var context: Context
    var coupons: MutableList<CouponInfo> = ArrayList()
    @JvmField
    var clickListener: ItemClickCallback? = null
    @JvmField
    var selectedPosition = -1

    override fun getItemCount(): Int {
        return coupons.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var holder = holder
        holder = holder as CouponViewHolder
        val coupon = coupons[position]

        holder.moneyView.setText("¥" + coupon.denomination)
        holder.nameView.setText(coupon.name.toString())
        holder.periodView.setText(coupon.formattedPeriodDate + " 到期")
        // Only a currency type exactly equal to "0" gets the gold-coin label; any other value,
        // including null, falls to the second label.
        if (TextUtils.equals(coupon.getCurrencyType(), "0")) {
            holder.properTypeView.setText("适用于：金币充值")
        } else {
            holder.properTypeView.setText("适用于：娃娃币充值")
        }
        if (selectedPosition == position) {
            holder.itemView.background = context.getDrawable(R.mipmap.recharge_coupon_dialog_selected_bg)
        } else {
            holder.itemView.background = context.getDrawable(R.mipmap.recharge_coupon_dialog_unselected_bg)
        }
        holder.itemView.setOnClickListener(SelectPositionListener(position, holder, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_recharge_coupon_dialog, parent, false)
        return CouponViewHolder(view)
    }

    internal class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val properTypeView: AppCompatTextView = itemView.findViewById(R.id.tv_proper_type)
        val moneyView: AppCompatTextView = itemView.findViewById(R.id.tv_money)
        val nameView: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        val periodView: AppCompatTextView = itemView.findViewById(R.id.tv_period_date)
    }
}
