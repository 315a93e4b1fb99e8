/*
 * Handles load-more results for FollowListFragment. A non-empty page is appended to the owner's
 * followedInfos, pushed to its adapter, and advances owner.pageNum. An empty page marks that there
 * is no more data, and an error finishes the load-more as failed.
 */
package app.ui.home

import app.callback.FollowedInfoListCallback
import app.ui.adapter.FollowAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.melvilia.toparcade.data.bean.FollowedInfo
import com.melvilia.toparcade.tools.Logger

class HistoryAdapter(private val refreshView: RefreshLayout, private val owner: FollowListFragment) : FollowedInfoListCallback {
    override fun onSuccess(moments: MutableList<FollowedInfo>?) {
        if (moments!!.size == 0) {
            refreshView.finishLoadMoreWithNoMoreData()
        } else {
            // Appending keeps earlier pages, so the adapter receives the whole accumulated list.
            owner.followedInfos.addAll(moments)
            owner.mFollowActivityAdapter.setData(owner.followedInfos)
            refreshView.finishLoadMore(true)
            owner.pageNum++
        }
        Logger.d("pageNum = " + owner.pageNum + "  moments.size = " + moments.size + " ")
    }

    override fun onError(i: Int) {
        refreshView.finishLoadMore(false)
    }
}
