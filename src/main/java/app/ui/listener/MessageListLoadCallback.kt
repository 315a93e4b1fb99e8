/*
 * Handles one page of load-more results for MessageCommentActivity. An empty page tells the
 * CollapsingHost there is no more data. A non-empty page is appended to comments and the adapter
 * is refreshed. An error ends the load as failed.
 */
package app.ui.listener

import app.callback.MessageThumbListCallback
import app.layout.CollapsingHost
import com.melvilia.toparcade.data.bean.MessageThumbAndCommentData
import com.melvilia.toparcade.ui.activity.MessageCommentActivity

class MessageListLoadCallback(private val loader: CollapsingHost, private val activity: MessageCommentActivity) : MessageThumbListCallback {

    override fun onSuccess(items: MutableList<MessageThumbAndCommentData>?) {
        if (items!!.size == 0) {
            loader.finishLoadMoreWithNoMoreData()
        } else {
            activity.comments.addAll(items)
            activity.mMessageCommentAdapter.items = activity.comments
            activity.mMessageCommentAdapter.notifyDataSetChanged()
            loader.finishLoadMore(true)
            // pageIndex advances only after a non-empty page, so an empty or failed load leaves
            // the next request on the same page.
            activity.pageIndex++
        }
    }

    override fun onError(code: Int) {
        loader.finishLoadMore(false)
    }
}
