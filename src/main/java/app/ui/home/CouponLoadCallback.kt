package app.ui.home

import app.callback.CouponListCallback
import b.g.a.a.c.j
import com.melvilia.toparcade.data.bean.CouponInfo
import com.melvilia.toparcade.tools.Logger

class CouponLoadCallback(private val couponFragment: CouponListFragment,
                         private val refreshLoader: j
) : CouponListCallback {

    override fun onSuccess(couponInfos: MutableList<CouponInfo>?) {
        // couponInfos must be non-null. The assertion here throws before anything else runs.
        Logger.d("pageNum = ${couponFragment.pageNum}  moments.size = ${couponInfos!!.size} ")

        // An empty page calls k() and returns without advancing pageNum.
        if (couponInfos.isEmpty()) {
            refreshLoader.k()
            return
        }

        // Appends to the list that loadCoupons handed to the adapter.
        couponFragment.couponList.addAll(couponInfos)
        couponFragment.mUnavailableCouponAdapter.coupons = couponFragment.couponList
        couponFragment.mUnavailableCouponAdapter.notifyDataSetChanged()

        // 完成加载
        refreshLoader.b(true)

        ++couponFragment.pageNum
    }

    override fun onError(errCode: Int) {
        // pageNum is unchanged, so the same page is requested again.
        refreshLoader.b(false)
    }
}
