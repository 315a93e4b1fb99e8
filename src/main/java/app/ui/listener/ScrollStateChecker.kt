/*
 * Tells the refresh layout when BagOrderListActivity's RecyclerView may refresh or load more,
 * judged from its scroll offset, extent and range.
 */
package app.ui.listener

import android.view.View
import com.melvilia.toparcade.ui.activity.BagOrderListActivity

class ScrollStateChecker(val activity: BagOrderListActivity) : com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider {
    override fun canLoadMore(content: View): Boolean {
        val extent = activity.recyclerView.height
        val range = activity.recyclerView.computeVerticalScrollRange()
        val verticalOffset = activity.recyclerView.computeVerticalScrollOffset()
        val verticalScrollExtent = activity.recyclerView.computeVerticalScrollExtent()
        val height = activity.recyclerView.height
        // Load-more is refused when the view is taller than its scroll range. Otherwise it is
        // allowed once offset plus visible extent reaches the range: range 2000, offset 1200 and
        // extent 800 gives true.
        return if (height > range) {
            false
        } else {
            range <= verticalOffset + verticalScrollExtent
        }
    }

    /**
     * Refresh is allowed only when the list is scrolled to the very top, at offset 0.
     */
    override fun canRefresh(content: View): Boolean {
        return activity.recyclerView.computeVerticalScrollOffset() == 0
    }
}
