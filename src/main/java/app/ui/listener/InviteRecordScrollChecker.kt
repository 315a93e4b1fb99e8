/*
 * Decides when the refresh layout may pull to refresh or load more for the invite record list,
 * judging by the RecyclerView's scroll metrics rather than the content view passed in.
 */
package app.ui.listener

import android.view.View
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider
import com.melvilia.toparcade.ui.activity.InviteRecordActivity

internal class InviteRecordScrollChecker(private val activity: InviteRecordActivity) : ScrollBoundaryDecider {
    override fun canLoadMore(content: View): Boolean {
        val height = activity.recyclerView.height//视口高度
        val verticalScrollRange = activity.recyclerView.computeVerticalScrollRange()//内容高度
        val verticalScrollOffset = activity.recyclerView.computeVerticalScrollOffset()//已滚动距离
        val verticalScrollExtent = activity.recyclerView.computeVerticalScrollExtent()//视图高度
        // Load-more is refused when the content is shorter than the list and is otherwise allowed
        // only at the bottom; for example, range 2000, offset 1200 and extent 800 give 2000 <=
        // 2000, which is true.
        return if (activity.recyclerView.height > verticalScrollRange) {
            false
        } else verticalScrollRange <= verticalScrollOffset + verticalScrollExtent
    }

    override fun canRefresh(content: View): Boolean {
        // Refresh is allowed only when the list is scrolled fully to the top.
        return activity.recyclerView.computeVerticalScrollOffset() == 0
    }
}
