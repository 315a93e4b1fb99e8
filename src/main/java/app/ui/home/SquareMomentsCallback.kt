/*
 * Handles load-more results for SquareFragment. Each page is appended to owner.mMoments and shown
 * through the adapter. An empty page ends loading with no more data, a non-empty one finishes it
 * and advances owner.pageNum, and an error finishes it as failed.
 */
package app.ui.home

import app.callback.MomentListCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.melvilia.toparcade.data.bean.Moment
import com.melvilia.toparcade.tools.Logger

class SquareMomentsCallback(private val owner: SquareFragment, private val refreshView: RefreshLayout) : MomentListCallback {
    override fun onSuccess(squareMoments: MutableList<Moment>?) {
        owner.mMoments.addAll(squareMoments!!)
        owner.mSquareMomentAdapter.setMoments(owner.mMoments)
        Logger.d("pageNum = " + owner.pageNum + "  moments.size = " + squareMoments.size + " ")
        // The log above runs before pageNum advances, so it shows the page just loaded.
        if (squareMoments.size == 0) {
            refreshView.finishLoadMoreWithNoMoreData()
        } else {
            refreshView.finishLoadMore(true)
            owner.pageNum++
        }
    }

    override fun onError(i: Int) {
        refreshView.finishLoadMore(false)
    }
}
