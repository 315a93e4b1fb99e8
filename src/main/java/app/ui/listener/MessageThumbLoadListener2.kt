/*
 * Appends a load-more page of like messages to the activity's list and refreshes the adapter, or
 * marks that no more data exists when the page is empty; on error, load-more ends as failed.
 */
package app.ui.listener

import com.melvilia.toparcade.data.bean.MessageThumbAndCommentData
import com.melvilia.toparcade.ui.activity.MessageThumbActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.callback.MessageThumbListCallback

internal class MessageThumbLoadListener2(private val refreshHelper: RefreshLayout, private val activity: MessageThumbActivity) : MessageThumbListCallback {
    override fun onSuccess(thumbs: List<MessageThumbAndCommentData>?) {
        if (thumbs!!.size == 0) {
            refreshHelper.finishLoadMoreWithNoMoreData()
        } else {
            activity.messageThumbAndCommentDatas.addAll(thumbs)

            // The adapter is handed the activity's whole accumulated list, not just the new page,
            // before all rows are redrawn.
            activity.mThumbAdapterMessage.messages = activity.messageThumbAndCommentDatas
            activity.mThumbAdapterMessage.notifyDataSetChanged()
            refreshHelper.finishLoadMore(true)
            // page advances only after a non-empty page, so an error leaves it unchanged.
            activity.page++
        }
    }

    override fun onError(code: Int) {
        refreshHelper.finishLoadMore(false)
    }
}
