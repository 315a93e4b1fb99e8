/*
 * Enables nested scrolling on the refresh layout only while the first visible feedback row's top
 * is at or below the list's top edge, or while the list is empty.
 */
package app.ui.listener

import androidx.recyclerview.widget.RecyclerView
import com.melvilia.toparcade.ui.activity.FeedBackListActivity

/*
    描述：反馈列表滚动监听
*/
class FeedBackListScrollListener(private val activity: FeedBackListActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleTopPosition = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
        activity.refreshLayout.setNestedScrollingEnabled(visibleTopPosition >= 0)
    }
}
