/*
 * Turns on nested scrolling for the CouponFragment's refreshLayout only while the list's first
 * child starts at or below the top; an empty list counts as being at the top.
 */
package app.ui.home

import androidx.recyclerview.widget.RecyclerView

class WalletScrollListener(private val fragment: CouponFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val firstVisibleItemPosition =
            if (recyclerView.childCount == 0) 0
            else recyclerView.getChildAt(0).top
        fragment.refreshLayout.setNestedScrollingEnabled(firstVisibleItemPosition >= 0)
    }
}
