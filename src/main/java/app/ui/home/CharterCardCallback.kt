/*
 * Ends one load-more page for CouponFragment2. A non-empty card list is appended to the fragment's
 * list, sent again to its adapter, and advances its page index. A null or empty list marks that no
 * more data remains, and an error marks the load as failed.
 */
package app.ui.home

import app.callback.CharterCardListCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.melvilia.toparcade.data.bean.CharterCardInfo

class CharterCardCallback(private var pageLoader: RefreshLayout, private var fragment: CouponFragment2) :
    CharterCardListCallback {
    override fun onSuccess(charterCardInfos: MutableList<CharterCardInfo>?) {
        if (charterCardInfos != null && charterCardInfos.isNotEmpty() && charterCardInfos.size != 0) {
            fragment.couponCharters.addAll(charterCardInfos)
            fragment.mCouponCharterCardAdapter.setCards(fragment.couponCharters)
            pageLoader.finishLoadMore(true)
            fragment.pageIndex++
        } else
            pageLoader.finishLoadMoreWithNoMoreData()
    }

    override fun onError(errorCode: Int) {
        pageLoader.finishLoadMore(false)
    }
}
