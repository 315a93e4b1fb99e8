/*
 * Lets the refresh layout take nested scrolling only while the first visible child's top is at or
 * below the list's top edge.
 */
package app.ui.listener

import androidx.recyclerview.widget.RecyclerView
import com.melvilia.toparcade.ui.activity.GroupTogetherRecordActivity

/**
 * ClassName: GroupTogetherScrollListener
 * Description: Group Together Scroll Listener
 */
class GroupTogetherScrollListener(private val activity: GroupTogetherRecordActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // An empty list counts as a top of 0, which turns nested scrolling on.
        val top = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
        activity.refreshLayout.setNestedScrollingEnabled(top >= 0)
    }
}
