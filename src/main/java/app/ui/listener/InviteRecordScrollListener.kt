/*
 * Lets the invite record refresh layout take part in nested scrolling only while the list's first
 * visible child top is at or below 0.
 */
package app.ui.listener

import androidx.recyclerview.widget.RecyclerView
import com.melvilia.toparcade.ui.activity.InviteRecordActivity

internal class InviteRecordScrollListener(private val activity: InviteRecordActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // An empty list counts as top 0, so nested scrolling stays enabled.
        val top = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
        activity.refreshLayout.isNestedScrollingEnabled = top >= 0
    }
}
