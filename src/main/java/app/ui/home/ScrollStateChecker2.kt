package app.ui.home

import android.view.View

class ScrollStateChecker2(private val fragment: FollowListFragment) : com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider {
    // true when the list is scrolled to its top
    override fun canRefresh(content: View): Boolean {
        val recyclerView = fragment.recyclerView
        val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
        // An offset of 0 also covers an empty or unscrollable list.
        return verticalScrollOffset == 0
    }

    // true when the content fills the list and it is scrolled to its end
    override fun canLoadMore(content: View): Boolean {
        val recyclerView = fragment.recyclerView
        val scrollViewHeight = recyclerView.height
        val verticalScrollRange = recyclerView.computeVerticalScrollRange()
        val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
        val verticalScrollExtent = recyclerView.computeVerticalScrollExtent()
        // This is the view height, the same as scrollViewHeight.
        val scrollViewContentHeight = recyclerView.height

        // Content shorter than the view cannot scroll, so it never counts as the end. For example,
        // a height of 800 with a range of 600 returns false.
        if (scrollViewContentHeight > verticalScrollRange) {
            return false
        }

        // For example, with a range of 2000, an offset of 1200 and an extent of 800, the bottom
        // reaches 2000, so this returns true.
        val currentPosition = verticalScrollOffset + verticalScrollExtent
        return verticalScrollRange <= currentPosition
    }
}
