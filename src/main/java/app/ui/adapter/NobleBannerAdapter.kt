/*
 * Fills each page of a banner carousel with one noble recharge plan: a price line in mixed text
 * sizes and a background picked by recharge mode. The base class asks getLayoutId for the page
 * layout and calls bindData for each page. After a page is bound, its index goes to listener if
 * one is set.
 */
package app.ui.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.drawable.RoundedBitmapTransform
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.NobleRechargeInfo
import com.melvilia.toparcade.tools.Logger

class NobleBannerAdapter(context: Context) : BaseBannerAdapter<NobleRechargeInfo?>() {
    /**
     * Implemented by the host to receive a page index. It fires every time bindData binds a page.
     */
    interface OnBannerSelectedListener {
        fun onBannerSelected(index: Int)
    }

    init {
        RequestOptions().transform(RoundedBitmapTransform(18)).priority(Priority.HIGH)
    }

    var listener: OnBannerSelectedListener? = null

    /**
     * A null item skips the whole page, so its views keep whatever they showed before.
     */
    override fun bindData(holder: BaseViewHolder<NobleRechargeInfo?>?, item: NobleRechargeInfo?, index: Int, total: Int) {
        val mItem = item as NobleRechargeInfo?
        if (mItem != null) {
            val prieText = holder!!.itemView.findViewById<AppCompatTextView>(R.id.tv_price)
            // Text is the label, then "￥", then the amount as an Int. The span offsets below
            // assume a two-character label: "周卡￥30" gets 70 px for the first two characters, 35 px
            // for "￥" and 65 px for "30".
            val sp = SpannableString(mItem.nobleRechargeLabel + "￥" + mItem.consumeMoney.toInt())
            sp.setSpan(AbsoluteSizeSpan(70), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sp.setSpan(AbsoluteSizeSpan(35), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sp.setSpan(AbsoluteSizeSpan(65), 3, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            prieText.text = sp

            val bg: TextView = holder.itemView.findViewById(R.id.banner_image)
            // Modes 0, 1 and 2 pick the noble_weekly_bg, noble_monthly_bg and noble_season_bg
            // images. Any other mode leaves the background the reused view already had.
            when (mItem.rechargeMode) {
                0 -> bg.background = bg.context.getDrawable(R.mipmap.noble_weekly_bg)
                1 -> bg.background = bg.context.getDrawable(R.mipmap.noble_monthly_bg)
                2 -> bg.background = bg.context.getDrawable(R.mipmap.noble_season_bg)
            }

            Logger.d(index.toString())
            listener?.let{
                listener!!.onBannerSelected(index)
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.banner_noble_item
    }
}
