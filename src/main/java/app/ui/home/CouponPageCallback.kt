/*
 * Handles the result of a later coupon page for CouponFragment. A non-empty page is appended to
 * the fragment's coupons, the adapter redraws and pageNum moves on, while an empty page tells the
 * layout there is no more data.
 */
package app.ui.home

import app.callback.CouponListCallback
import com.melvilia.toparcade.data.bean.CouponInfo
import com.melvilia.toparcade.tools.Logger

class CouponPageCallback(
    private val loadMoreController: com.scwang.smartrefresh.layout.api.RefreshLayout,
    private val fragment: CouponFragment
) : CouponListCallback {
    override fun onSuccess(couponInfos: MutableList<CouponInfo>?) {
        // A null list throws NullPointerException here, before any UI change.
        couponInfos!!
        if (couponInfos.size == 0) {
            // no further page
            loadMoreController.finishLoadMoreWithNoMoreData()
        } else {
            fragment.coupons.addAll(couponInfos)
            fragment.couponAdapter.coupons = fragment.coupons
            fragment.couponAdapter.notifyDataSetChanged()
            loadMoreController.finishLoadMore(true)
            fragment.pageNum++
        }
        Logger.d("pageNum = ${fragment.pageNum}  moments.size = ${couponInfos.size} ")
    }

    override fun onError(code: Int) {
        loadMoreController.finishLoadMore(false)
    }
}
