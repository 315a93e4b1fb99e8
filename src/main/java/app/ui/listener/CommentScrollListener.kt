/*
 * Enables nested scrolling on the refresh layout only while the first laid-out child of the
 * comment list is not scrolled above the list's top edge.
 */
package app.ui.listener

import androidx.recyclerview.widget.RecyclerView
import com.melvilia.toparcade.ui.activity.MessageCommentActivity

/**
 * 功能 : 滑动这个RecyclerView，刷新可以
 * 模块 : 评论 - CommentScrollListener
 */
class CommentScrollListener(private val mActivity: MessageCommentActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        var top = 0
        if (recyclerView.childCount != 0) {
            top = recyclerView.getChildAt(0).top
        }
        // For example, a top of -40 disables it. An empty list keeps top at 0 and enables it.
        mActivity.refreshLayout.setNestedScrollingEnabled(top >= 0)
    }
}
