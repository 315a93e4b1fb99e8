/*
 * Tells the refresh layout when the message list may refresh or load more, judged from the
 * activity's recyclerView and not from the content view passed in.
 */
package app.ui.listener

import android.view.View
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider
import com.melvilia.toparcade.ui.activity.MessageListActivity

/**
 * 消息中心
 */
class MessageListScrollChecker(private val activity:MessageListActivity) : ScrollBoundaryDecider {

    // true when the list is scrolled to its end
    override fun canLoadMore(content: View): Boolean {
        val contentHeight = activity.recyclerView.getHeight()
        val scrollRange = activity.recyclerView.computeVerticalScrollRange()
        val scrollOffset = activity.recyclerView.computeVerticalScrollOffset()
        val scrollExtent = activity.recyclerView.computeVerticalScrollExtent()
        // No load-more while all items fit in the view; otherwise the end is reached once offset
        // plus extent covers the range, e.g. 1500 + 500 against 2000.
        if (activity.recyclerView.getHeight() > scrollRange) {
            return false
        }
        return scrollRange <= scrollOffset + scrollExtent
    }

    // true when the list is at its top
    override fun canRefresh(content: View): Boolean {
        return activity.recyclerView.computeVerticalScrollOffset() == 0
    }
}
