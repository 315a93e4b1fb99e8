/*
 * Tells a pull-to-refresh layout whether the coupon list may refresh, which is only at scroll
 * offset 0 (the top). It also says whether the list may load more, which is only at the bottom of
 * content taller than the list.
 */
package app.ui.home

import android.view.View
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider

/**
 * 根据列表的滚动位置判断是否到达顶部或底部
 * */
class ListScrollChecker(private val fragment: CouponListFragment) :
    ScrollBoundaryDecider {

    override fun canRefresh(content: View): Boolean {
        return fragment.recyclerView.computeVerticalScrollOffset() == 0
    }

    override fun canLoadMore(content: View): Boolean {
        val lMeasuredHeight = fragment.recyclerView.height
        val lScrollRange = fragment.recyclerView.computeVerticalScrollRange()
        val lScrollOffset = fragment.recyclerView.computeVerticalScrollOffset()
        val lScrollExtent = fragment.recyclerView.computeVerticalScrollExtent()
        val lHeight = fragment.recyclerView.height
        // Example: range 3000, extent 1000 and offset 2000 give 3000 >= 3000, so loading more is
        // allowed; offset 1990 gives false.
        return if (lHeight > lScrollRange) {
            // 内容不足一屏时不视为到底
            false
        } else lScrollOffset + lScrollExtent >= lScrollRange // 精确判断
    }
}
