package app.ui.listener

import android.view.View
import com.melvilia.toparcade.ui.activity.MessageThumbActivity

class ScrollChecker (private val activity: MessageThumbActivity) : com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider {
    // true when the list is longer than its view and scrolled to the bottom
    override fun canLoadMore(content: View): Boolean {
        val height = activity.recyclerView.height
        val range = activity.recyclerView.computeVerticalScrollRange()
        val offset = activity.recyclerView.computeVerticalScrollOffset()
        val extent = activity.recyclerView.computeVerticalScrollExtent()
        // A list shorter than its view never counts as at the bottom. Otherwise bottom means
        // offset + extent reaches range, e.g. 1200 + 800 >= 2000.
        return if (activity.recyclerView.height > range) {
            false
        } else range <= offset + extent
    }

    // true when the list is scrolled to the top
    override fun canRefresh(content: View): Boolean {
        return activity.recyclerView.computeVerticalScrollOffset() == 0
    }
}
