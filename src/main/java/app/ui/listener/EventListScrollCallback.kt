/*
 * Tells the refresh layout when the event list may refresh or load more, judging from the
 * RecyclerView's vertical scroll metrics.
 */
package app.ui.listener

import android.view.View
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider
import com.melvilia.toparcade.ui.activity.EventListActivity

class EventListScrollCallback(private val activity: EventListActivity) :
    ScrollBoundaryDecider {
    override fun canLoadMore(content: View): Boolean {
        val height = activity.recyclerView.height
        val range = activity.recyclerView.computeVerticalScrollRange()
        val offset = activity.recyclerView.computeVerticalScrollOffset()
        val extent = activity.recyclerView.computeVerticalScrollExtent()
        val recyclerHeight = activity.recyclerView.height
        // Load-more is refused when the content range is smaller than the view height; otherwise
        // it is allowed once the bottom is visible, e.g. range 2000, offset 1200, extent 800 gives
        // true.
        if (recyclerHeight > range) return false
        return range <= offset + extent
    }

    override fun canRefresh(content: View): Boolean {
        val offset = activity.recyclerView.computeVerticalScrollOffset()
        return offset == 0
    }
}
