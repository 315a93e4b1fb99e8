/*
 * On each scroll, enables nested scrolling on the refresh layout only while the list's first
 * laid-out child starts at or below the top edge; an empty list counts as top 0.
 */
package app.ui.listener

import androidx.recyclerview.widget.RecyclerView
import com.melvilia.toparcade.ui.activity.EventListActivity

class EventListScrollListener(private val activity: EventListActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // 获取第一个视图的顶部位置
        val firstVisibleItemTop = if (recyclerView.childCount == 0) {
            0
        } else {
            recyclerView.getChildAt(0).top
        }
        activity.refreshLayout.setNestedScrollingEnabled(firstVisibleItemTop >= 0)
    }
}
