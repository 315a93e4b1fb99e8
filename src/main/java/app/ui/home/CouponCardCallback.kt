package app.ui.home

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.melvilia.toparcade.data.bean.CharterCardInfo
import app.callback.CharterCardListCallback

class CouponCardCallback(private val statusView: RefreshLayout,
                         private val fragment: CouponCharterFragment,) : CharterCardListCallback {
    override fun onSuccess(charterCards: MutableList<CharterCardInfo>?) {
        // A null list is treated like an empty one: only finishLoadMoreWithNoMoreData() runs, and the cards and pageNum stay
        // unchanged.
        if (!charterCards.isNullOrEmpty()) {
            fragment.charterCards.addAll(charterCards)
            fragment.mUnavailableCouponCharterCardAdapter.updateCards(fragment.charterCards)
            statusView.finishLoadMore(true)
            fragment.pageNum++ // 只有数据加载成功后才自增页码
        }else{
            statusView.finishLoadMoreWithNoMoreData()
        }

    }

    /**
     * Every error gives finishLoadMore(false); state is never inspected.
     */
    override fun onError(state: Int) {
        statusView.finishLoadMore(false)
    }

}
