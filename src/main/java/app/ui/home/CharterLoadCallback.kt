/*
 * Handles the result of a charter card load-more. An empty page ends loading with no more data. A
 * non-empty page is appended to the fragment's cards, the whole list is pushed to the adapter,
 * loading finishes, and pageNum advances. On error pageNum is left unchanged, so the next
 * load-more asks for the same page again.
 */
package app.ui.home

import app.callback.CharterCardListCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.melvilia.toparcade.data.bean.CharterCardInfo
import com.melvilia.toparcade.tools.Logger

/**
 * 加载更多卡券的回调
 * @param charterFragment 卡券列表fragment
 * @param refreshLoader 触发加载更多的刷新布局
 * */
class CharterLoadCallback(private val charterFragment: CharterListFragment,
                          private val refreshLoader: RefreshLayout
) : CharterCardListCallback {

    override fun onSuccess(list: List<CharterCardInfo>?) {
        // The list is asserted non-null here, so a null result throws before the loading state is
        // finished.
        Logger.d("pageNum = ${charterFragment.pageNum}  moments.size = "+list!!.size+' ')

        if (list.size == 0) {
            refreshLoader.finishLoadMoreWithNoMoreData()
        } else {
            charterFragment.charterCards.addAll(list)
            charterFragment.mUnavailableCouponCharterCardAdapter.run {
                updateCards(charterFragment.charterCards)
            }

            refreshLoader.finishLoadMore(true)
            // For example, after page 1 arrives pageNum becomes 2.
            charterFragment.pageNum++
        }
    }

    override fun onError(errorCode: Int) {
        refreshLoader.finishLoadMore(false)
    }

}
