/*
 * Enables nested scrolling on the fragment's refresh layout only while the list is scrolled to its
 * top.
 */
package app.ui.home

import androidx.recyclerview.widget.RecyclerView

class CharterScrollListener(private val charterFragment: CharterListFragment)
    : RecyclerView.OnScrollListener() {

    /**
     * The value checked is the first child's top offset in pixels, not an adapter position. An
     * empty list counts as being at the top, and a top of 0 or more enables nested scrolling.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        //第一个子项的顶部位置，用于判断RecyclerView是否滚动到顶部
        val firstVisibleItemPosition = if (recyclerView.childCount == 0) 0
        else  recyclerView.getChildAt(0).top
        //滚动到顶部时才允许刷新布局嵌套滚动
        charterFragment.refreshLayout.isNestedScrollingEnabled = firstVisibleItemPosition >= 0
    }

}
