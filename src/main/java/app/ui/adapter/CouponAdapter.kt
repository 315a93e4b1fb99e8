/*
 * Lists CouponInfo entries as coupon cards that show the amount, name, expiry date and the
 * currency each coupon applies to. Each holder paints its rounded backgrounds once, when it is
 * created. onBindViewHolder fills in the text for the coupon at that position. A tap on the use
 * area goes through InnerHolderClickListener to listener, with the holder's current position.
 * Replacing coupons does not notify the RecyclerView.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CouponInfo

class CouponAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var listener: ItemClickCallback? = null

    private lateinit var context: Context

    var coupons: List<CouponInfo> = ArrayList()

    class CouponViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // 金额
        val moneyView: TextView = itemView.findViewById(R.id.tv_money)

        // 名称
        val nameView: TextView = itemView.findViewById(R.id.tv_name)

        // 使用日期
        val periodDateView: AppCompatTextView = itemView.findViewById(R.id.tv_period_date)

        // 适用类型
        val properTypeView: AppCompatTextView = itemView.findViewById(R.id.tv_proper_type)

        // 使用
        val useLayout: LinearLayoutCompat = itemView.findViewById(R.id.ll_use)

        val frontLayout: RelativeLayout = itemView.findViewById(R.id.rl_front) // 正面

        val midLayout: RelativeLayout = itemView.findViewById(R.id.rl_mid)

        // These backgrounds depend only on fixed colors and not on the coupon, so they are built
        // once per holder rather than on every bind.
        init {
            // 正面
            frontLayout.background = DrawableHolder.createRoundedDrawable(frontLayout.context.getColor(R.color.white), 48f)
            // 中间
            midLayout.background = DrawableHolder.createRoundedDrawable(itemView.context.getColor(R.color.yellow_ff8), 50f)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val v: View = LayoutInflater.from(context)
                .inflate(R.layout.adapter_coupon, parent, false)
        return CouponViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val l = (holder as CouponViewHolder)
        val coupon = coupons[position]
        //币值
        l.moneyView.text = "¥${coupon.denomination}"
        //优惠券名称
        l.nameView.text = coupon.name
        //到期时间
        l.periodDateView.text = coupon.formattedPeriodDate + " 到期"
        //适用类型
        l.properTypeView.text = if (TextUtils.equals(coupon.currencyType, "0")) "适用于：金币充值" else "适用于：娃娃币充值"

        l.useLayout.setOnClickListener(InnerHolderClickListener(this, l))
    }

    /**
     * Keeps the holder rather than a fixed position, so the index is read at click time and stays
     * correct after items move.
     */
    class InnerHolderClickListener(private val adapter: CouponAdapter, private val holder: CouponViewHolder) : View.OnClickListener {
        override fun onClick(v: View?) {
            val callback = adapter.listener
            if (callback != null) {
                // NO_POSITION means the holder is no longer tied to an adapter item, for example
                // after a removal that has not been laid out yet, so the click is dropped. The
                // callback always receives useLayout as the view, whichever view was actually
                // clicked.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION)
                    callback.onItemClick(holder.useLayout, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return coupons.size
    }
}
