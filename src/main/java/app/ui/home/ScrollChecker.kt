/*
 * Tells SmartRefreshLayout when CharterListFragment's RecyclerView may start a refresh or a
 * load-more. Refresh is allowed only at scroll offset 0, and load-more only at the bottom of
 * content taller than the view.
 */
package app.ui.home

import android.view.View

class ScrollChecker(private val recyclerOwner: CharterListFragment) : com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider {

    override fun canRefresh(content: View): Boolean {
        recyclerOwner.getRecyclerView()
        return recyclerOwner.getRecyclerView().computeVerticalScrollOffset() == 0
    }


    override fun canLoadMore(content: View): Boolean {


        recyclerOwner.getRecyclerView()
        val contentHeight = recyclerOwner.getRecyclerView().height
        val scrollRange = recyclerOwner.getRecyclerView().computeVerticalScrollRange()
        val scrollOffset = recyclerOwner.getRecyclerView().computeVerticalScrollOffset()
        val scrollExtent = recyclerOwner.getRecyclerView().computeVerticalScrollExtent()

        // 内容不足一屏时不算到底
        if (contentHeight > scrollRange) {
            return false
        }

        // 判断内容是否已经滚动到底部
        return scrollRange <= scrollOffset + scrollExtent
    }
}
