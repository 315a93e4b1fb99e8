/*
 * After each scroll, enables nested scrolling on the page's refresh layout only while the topmost
 * attached row starts at or below the list's top edge. An empty list counts as position 0, so
 * nested scrolling stays enabled.
 */
package app.ui.home

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView滑动监听器
 */
internal class MomentScrollListener(private val listPage: CouponCharterFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val childCount = recyclerView.childCount
        var topRowVerticalPosition: Int
        if (childCount == 0) {
            topRowVerticalPosition = 0
        } else {
            val firstChild = recyclerView.getChildAt(0)
            // A negative top means this row is partly scrolled above the top edge, which disables
            // nested scrolling.
            topRowVerticalPosition = firstChild.top
        }
        listPage.refreshLayout.setNestedScrollingEnabled(topRowVerticalPosition >= 0)
    }
}
