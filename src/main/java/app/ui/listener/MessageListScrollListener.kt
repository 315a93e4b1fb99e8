/*
 * Turns nested scrolling on the message list's refresh layout on only while the first child's top
 * is not above the list's top edge. An empty list counts as top 0.
 */
package app.ui.listener

import androidx.recyclerview.widget.RecyclerView
import com.melvilia.toparcade.ui.activity.MessageListActivity

/**
 * ClassName: MessageListScrollListener
 * Description: 消息列表滚动监听实现
 */
class MessageListScrollListener(private val activity: MessageListActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val top = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
        activity.refreshLayout.setNestedScrollingEnabled(top >= 0)
    }
}
