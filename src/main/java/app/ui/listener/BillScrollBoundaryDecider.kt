/*
 * Tells the refresh layout, from the recycler view's scroll range, offset and extent, when the
 * bill list is at its bottom, so load-more may start, or at its top, so refresh may start.
 */
package app.ui.listener

import android.view.View
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider
import com.melvilia.toparcade.ui.activity.BillActivity

/*
    描述：滚动边界对象
*/
class BillScrollBoundaryDecider(private val activity: BillActivity) : ScrollBoundaryDecider {

    // 内容可加载更多：列表已滚动到底部
    override fun canLoadMore(content: View): Boolean {
        val hight = activity.recyclerView.height
        val totalContentHeight = activity.recyclerView.computeVerticalScrollRange()
        val offset = activity.recyclerView.computeVerticalScrollOffset()
        val extent = activity.recyclerView.computeVerticalScrollExtent()
        // Content shorter than the view never counts as scrolled to the bottom.
        if (activity.recyclerView.height > totalContentHeight) {
            return false
        }
        // For example, range 3000, offset 2000 and extent 1000 give 3000 <= 3000, so load-more is
        // allowed.
        return totalContentHeight <= offset + extent
    }

    // 内容可刷新：列表位于顶部
    override fun canRefresh(content: View): Boolean {
        return activity.recyclerView.computeVerticalScrollOffset() == 0
    }
}
