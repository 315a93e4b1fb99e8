/*
 * Tells the refresh layout when the follow list's RecyclerView is at a scroll boundary, reading
 * its current scroll values on each call.
 */
package app.ui.home

import android.view.View
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider

class ScrollStateChecker(private val owner: FollowListFragment) : ScrollBoundaryDecider {

    override fun canLoadMore(content: View): Boolean {
        owner.recyclerView.height
        val computeVerticalScrollRange: Int = owner.recyclerView.computeVerticalScrollRange()
        //获得垂直方向滑动的偏移距离
        val computeVerticalScrollOffset: Int = owner.recyclerView.computeVerticalScrollOffset()
        //获得垂直方向滑动时滑动条的长度
        val computeVerticalScrollExtent: Int = owner.recyclerView.computeVerticalScrollExtent()
        //获得控件高度
        val height: Int = owner.recyclerView.height
        // Load-more is allowed when the content at least fills the view and the visible window
        // reaches the end, e.g. offset 1200 plus extent 800 meets range 2000.
        return height <= computeVerticalScrollRange && (computeVerticalScrollOffset + computeVerticalScrollExtent >= computeVerticalScrollRange)
    }

    override fun canRefresh(content: View): Boolean {
        // Refresh is allowed only at the very top.
        return owner.recyclerView.computeVerticalScrollOffset() == 0
    }
}
