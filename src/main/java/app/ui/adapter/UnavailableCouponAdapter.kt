/*
 * Shows a list of coupons that are used or expired. onCreateViewHolder inflates each row and keeps
 * the parent's context in mContext for onBindViewHolder. The holder's constructor gives the front
 * and middle sections their rounded backgrounds once. onBindViewHolder writes the amount, name,
 * expiry and recharge type, then picks a status badge. The adapter never notifies itself, so
 * whoever changes coupons must call a notify method before rows update.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CouponInfo

class UnavailableCouponAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var coupons = mutableListOf<CouponInfo>()
    lateinit var mContext :Context

    override fun getItemCount() = coupons.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as CouponViewHolder
        coupons[position].let {
            // The amount is prefixed with a yen sign, so a denomination of 5 shows as "¥5".
            itemHolder.moneyText.text = "¥"+it.denomination
            itemHolder.nameText.text = it.name
            itemHolder.periodDateText.text = it.formattedPeriodDate+" 到期"
            ("适用于："+if (TextUtils.equals(it.currencyType,"0")) "金币充值" else "娃娃币充值").also { itemHolder.properTypeText.text = it }
            // Status "1" means used, and every other value gets the expired badge. This is the
            // reverse default of the charter card adapter, which tests for the expired code.
            if (TextUtils.equals(it.status,"1")){
                itemHolder.statusImage.background = mContext.getDrawable(R.mipmap.unavailable_coupon_used_bg)
            } else{
                itemHolder.statusImage.background = mContext.getDrawable(R.mipmap.unavailable_coupon_expired_bg)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_unavai_coupon, parent, false)
        return CouponViewHolder(inflate)
    }

    class CouponViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val frontLayout: RelativeLayout = itemView.findViewById(R.id.rl_front)
        val middleLayout : RelativeLayout = itemView.findViewById(R.id.rl_mid)
        val statusImage : AppCompatImageView = itemView.findViewById(R.id.iv_status)
        val moneyText : AppCompatTextView = itemView.findViewById(R.id.tv_money)
        val nameText : AppCompatTextView = itemView.findViewById(R.id.tv_name)
        val periodDateText : AppCompatTextView = itemView.findViewById(R.id.tv_period_date)
        val properTypeText : AppCompatTextView = itemView.findViewById(R.id.tv_proper_type)

        init {
            // The front section is white with radius 48f, and the middle uses text_colorda with
            // radius 50f.
            frontLayout.background = DrawableHolder.createRoundRectDrawable(frontLayout.context.getColor(R.color.white),48f)
            middleLayout.background = DrawableHolder.createRoundRectDrawable(itemView.context.getColor(R.color.text_colorda),50f)
        }
    }
}
