/*
 * Decides for a SmartRefreshLayout when load-more and pull-to-refresh may start, judging by the
 * scroll metrics of the fragment's recyclerView and not by the content view it is handed.
 */
package app.ui.home

import android.view.View

class ContentBottomChecker(private val fragment: CouponCharterFragment2) : com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider {
    // Bottom is reached only when the content is taller than the list and scrolled to its end
    override fun canLoadMore(content: View): Boolean {
        val height = fragment.recyclerView.height
        val computeVerticalScrollRange = fragment.recyclerView.computeVerticalScrollRange()
        val computeVerticalScrollOffset = fragment.recyclerView.computeVerticalScrollOffset()
        val computeVerticalScrollExtent = fragment.recyclerView.computeVerticalScrollExtent()
        val height1 = fragment.recyclerView.height
        // Example: height 800, range 2000, offset 1200 and extent 800 give 1200 + 800 = 2000, so
        // load-more is allowed; offset 1100 gives 1900 and it is refused.
        return height1 <= computeVerticalScrollRange && computeVerticalScrollRange <= computeVerticalScrollOffset + computeVerticalScrollExtent
    }

    override fun canRefresh(content: View): Boolean {
        // Refresh is allowed only when the list sits exactly at its top.
        return fragment.recyclerView.computeVerticalScrollOffset() == 0
    }
}
