/*
 * Receives a load-more page of followed users for FollowListFragment, appends it to the fragment's
 * followedInfos, hands the whole list to the adapter and closes the load-more state of the
 * refresher.
 */
package app.ui.home

import app.callback.FollowedInfoListCallback
import com.melvilia.toparcade.data.bean.FollowedInfo
import com.melvilia.toparcade.tools.Logger

class FollowDataCallback(
    private val fragment: FollowListFragment,
    private val refresher: com.scwang.smartrefresh.layout.api.RefreshLayout
) : FollowedInfoListCallback {
    override fun onSuccess(moments: MutableList<FollowedInfo>?) {
        // moments is asserted non-null, so a null result throws here before the list or footer
        // changes.
        Logger.d("pageNum = ${fragment.pageNum}  moments.size = ${moments!!.size} ")
        // An empty page calls finishLoadMoreWithNoMoreData() and leaves pageNum unchanged.
        if (moments.size == 0) {
            refresher.finishLoadMoreWithNoMoreData()
        } else {
            fragment.followedInfos.addAll(moments)
            fragment.mFollowActivityAdapter.setData(fragment.followedInfos)
            refresher.finishLoadMore(true)
            fragment.pageNum++
        }
    }

    override fun onError(i: Int) {
        // pageNum is kept on failure, so the next load-more asks for the same page again.
        refresher.finishLoadMore(false)
    }
}
