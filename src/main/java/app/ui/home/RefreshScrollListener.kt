/*
 * Lets the refresh layout use nested scrolling only while the first attached child's top is at or
 * below the list's top edge; an empty list counts as being at the top.
 */
package app.ui.home

import androidx.recyclerview.widget.RecyclerView

class RefreshScrollListener(val owner: CouponFragment2) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val childCount = recyclerView.childCount
        val topRowVerticalPosition = if (childCount == 0) 0 else recyclerView.getChildAt(0).top
        owner.refreshLayout.setNestedScrollingEnabled(topRowVerticalPosition >= 0)
    }

}
