/*
 * Enables nested scrolling on the holder's SmartRefreshLayout only while the first attached
 * child's top edge has not moved above the list's top. An empty list counts as at the top.
 */
package app.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class RefreshScrollListener2(private val holder: CouponListFragment): RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // 获取第一个子项顶部的位置
        val topRowVerticalPosition = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top

        // 第一个子项顶部未被滑出时为 true
        val enable = topRowVerticalPosition >= 0

        // 获取 SmartRefreshLayout
        val refreshLayout: SmartRefreshLayout = holder.refreshLayout
        // 仅在列表处于顶部时启用嵌套滚动
        refreshLayout.isNestedScrollingEnabled = enable

    }
}
