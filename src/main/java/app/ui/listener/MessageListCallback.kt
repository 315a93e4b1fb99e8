/*
 * Appends each loaded page of messages to MessageListActivity, gives the whole list to its adapter
 * and redraws it, then ends load-more and advances page. A failed request ends load-more as
 * unsuccessful and leaves the messages and page unchanged.
 */
package app.ui.listener

import app.callback.MessageInfoListCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.melvilia.toparcade.data.bean.MessageInfo
import com.melvilia.toparcade.ui.activity.MessageListActivity

/**
 * ClassName: MessageListCallback
 * Description: 消息列表监听实现
 */
class MessageListCallback(private val loader: RefreshLayout, private val activity: MessageListActivity) : MessageInfoListCallback {
    override fun onSuccess(list: MutableList<MessageInfo>?) {
        // An empty page calls loader.finishLoadMoreWithNoMoreData() and returns early, so page is not advanced.
        if (list!!.size == 0) {
            loader.finishLoadMoreWithNoMoreData()
            return
        } else {
            activity.messageInfos.addAll(list)
            activity.mMessageListAdapter.messages = activity.messageInfos
            // This redraws every row, not only the rows just appended.
            activity.mMessageListAdapter.notifyDataSetChanged()
        }
        loader.finishLoadMore(true)
        activity.page++
    }

    override fun onError(code: Int) {
        loader.finishLoadMore(false)
    }
}
