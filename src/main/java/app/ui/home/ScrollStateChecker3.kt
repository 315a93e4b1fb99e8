/*
 * Tells the refresh layout that the coupon list may refresh only when it is scrolled to the very
 * top. It may load more only when the list content is taller than the view and has been scrolled
 * to the bottom.
 */
package app.ui.home

import android.view.View
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider

class ScrollStateChecker3(private val fragment: CouponCharterFragment) :  ScrollBoundaryDecider {

    override fun canRefresh(content: View): Boolean =
        fragment.recyclerView.computeVerticalScrollOffset() == 0

    override fun canLoadMore(content: View): Boolean {
        val viewTotalHeight = fragment.recyclerView.height
        val contentTotalHeight = fragment.recyclerView.computeVerticalScrollRange()
        val scrollOffset = fragment.recyclerView.computeVerticalScrollOffset()
        val viewHeight = fragment.recyclerView.computeVerticalScrollExtent()
        // For example, view height 1000 and range 800 gives false. Range 2000, offset 1000 and
        // extent 1000 gives 2000 ≤ 2000, which is true.
        if (fragment.recyclerView.height > contentTotalHeight) {
            return false
        } else {
            return when {
                contentTotalHeight <= scrollOffset + viewHeight -> true
                else -> false
            }
        }
    }
}
