/*
 * Finishes a load-more request for the fragment's charter card list. A non-empty page is appended
 * to the fragment's list and shown by its adapter, an empty or null page marks no more data, and
 * an error ends the load as failed.
 */
package app.ui.home

import app.callback.CharterCardListCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.melvilia.toparcade.data.bean.CharterCardInfo

class CharterCardLoadListener(private val statusLayout: RefreshLayout, private val fragment: CouponCharterFragment2): CharterCardListCallback {

    override fun onSuccess(list: MutableList<CharterCardInfo>?) {
        if (list.isNullOrEmpty() || list.size == 0) {
            statusLayout.finishLoadMoreWithNoMoreData();
        } else {
            fragment.charterCards.addAll(list)
            fragment.mCouponCharterCardAdapter.setCards(fragment.charterCards)
            statusLayout.finishLoadMore(true);
            // pageNum stays unchanged on an empty, null or failed result.
            fragment.pageNum++
        }

    }

    override fun onError(errorCode: Int) {
        statusLayout.finishLoadMore(false);

    }
}
