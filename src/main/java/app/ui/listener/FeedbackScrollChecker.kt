/*
 * Tells the refresh layout whether the activity's RecyclerView is at its top or bottom scroll
 * edge.
 */
package app.ui.listener

import android.view.View
import com.melvilia.toparcade.ui.activity.FeedBackListActivity

/**
 * 反馈记录页ScrollChecker
 */
class FeedbackScrollChecker(private val activity: FeedBackListActivity) : com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider {
    /**
     * Returns true when the content is at least as tall as the view and offset plus visible extent
     * reaches the range. For example, range 1500, offset 900 and extent 600 allow loading more.
     * Content shorter than the view never loads more.
     */
    override fun canLoadMore(content: View): Boolean {
        //recyclerView的高度
        val contentHeight: Int = activity.recyclerView.getHeight();

        //recyclerView内容
        val rangeContent: Int = activity.recyclerView.computeVerticalScrollRange();
        //recyclerView滚动的高度
        val offsetRange: Int = activity.recyclerView.computeVerticalScrollOffset();
        //recyclerView可见的高度
        val rangeExtent: Int = activity.recyclerView.computeVerticalScrollExtent();
        //列表显示的高度
        return if (activity.recyclerView.getHeight() > rangeContent) false else rangeContent <= offsetRange + rangeExtent;
    }

    /**
     * Refresh is allowed only when the list is scrolled to the very top.
     */
    override fun canRefresh(content: View): Boolean {
        return (activity.recyclerView.computeVerticalScrollOffset() == 0);
    }
}
