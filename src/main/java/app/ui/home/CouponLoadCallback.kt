/*
 * Handles one load-more page for CouponListFragment: appends it to the shared couponList,
 * refreshes the adapter and ends the RefreshLayout's load-more state.
 */
package app.ui.home

import app.callback.CouponListCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.melvilia.toparcade.data.bean.CouponInfo
import com.melvilia.toparcade.tools.Logger

class CouponLoadCallback(private val couponFragment: CouponListFragment,
                         private val refreshLoader: RefreshLayout
) : CouponListCallback {

    override fun onSuccess(couponInfos: MutableList<CouponInfo>?) {
        // A null list throws here, before any state changes.
        Logger.d("pageNum = ${couponFragment.pageNum}  moments.size = ${couponInfos!!.size} ")

        // An empty page calls finishLoadMoreWithNoMoreData() and returns without advancing pageNum.
        if (couponInfos.isEmpty()) {
            refreshLoader.finishLoadMoreWithNoMoreData()
            return
        }

        couponFragment.couponList.addAll(couponInfos)
        couponFragment.mUnavailableCouponAdapter.coupons = couponFragment.couponList
        couponFragment.mUnavailableCouponAdapter.notifyDataSetChanged()

        // 完成加载
        refreshLoader.finishLoadMore(true)

        // E.g. a 20-item page 1 grows the list from 20 to 40 and sets pageNum to 2.
        ++couponFragment.pageNum
    }

    override fun onError(errCode: Int) {
        // Marks the load as failed and leaves the list and pageNum unchanged.
        refreshLoader.finishLoadMore(false)
    }
}
