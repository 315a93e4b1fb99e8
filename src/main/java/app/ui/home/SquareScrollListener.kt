package app.ui.home

import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the charter-card page's refresh layout scroll nested only while the first row's top is in view.
 */
class SquareScrollListener(private val fragment: CouponCharterFragment2) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val top = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
        fragment.refreshLayout.isNestedScrollingEnabled = top >= 0
    }
}
