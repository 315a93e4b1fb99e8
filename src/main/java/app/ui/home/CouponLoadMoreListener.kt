/*
 * Tells the refresh layout whether the owner's coupon recyclerView sits at its bottom, which
 * allows load-more, or at its very top, which allows refresh.
 */
package app.ui.home

import android.view.View
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider

/** 判断列表是否已滚动到底部或顶部 */
class CouponLoadMoreListener(val owner: CouponFragment) : ScrollBoundaryDecider {
    /**
     * Content shorter than the view never loads more; otherwise a range of 1000, offset 600 and
     * extent 400 reaches the bottom, so the result is true.
     */
    override fun canLoadMore(content: View): Boolean {
        val height = owner.recyclerView.height
        val scrollHeight: Int = owner.recyclerView.computeVerticalScrollRange()
        val scrollOffset = owner.recyclerView.computeVerticalScrollOffset()
        val scrollExtent = owner.recyclerView.computeVerticalScrollExtent()
        return if (height > scrollHeight) {
            false
        } else scrollHeight <= scrollOffset + scrollExtent
    }

    override fun canRefresh(content: View): Boolean {
        val y = owner.recyclerView.computeVerticalScrollOffset()
        return y == 0
    }
}
