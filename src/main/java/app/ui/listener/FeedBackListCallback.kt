/*
 * Handles one load-more page of feedback entries. An empty page stops loading with no more data.
 * Otherwise the entries are appended, set on the adapter and redrawn, and pageIndex advances for
 * the next request. Errors end loading as failed and leave pageIndex unchanged.
 */
package app.ui.listener

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.melvilia.toparcade.data.bean.FeedBackListBean
import com.melvilia.toparcade.ui.activity.FeedBackListActivity

class FeedBackListCallback(private val loadController: RefreshLayout, private val activity: FeedBackListActivity) :
    app.callback.FeedBackListCallback {

    override fun onSuccess(bean: FeedBackListBean?) {
        if (bean!!.feedBackDetails.isEmpty()) {
            loadController.finishLoadMoreWithNoMoreData()
        } else {
            activity.feedBackDetails.addAll(bean.feedBackDetails!!)
            activity.feedBackListAdapter.feedbacks = activity.feedBackDetails
            activity.feedBackListAdapter.notifyDataSetChanged()
            loadController.finishLoadMore(true)
            ++activity.pageIndex
        }
    }

    override fun onError(code: Int) {
        loadController.finishLoadMore(false)
    }

}
