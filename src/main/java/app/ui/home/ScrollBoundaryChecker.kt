package app.ui.home

import android.view.View
import refresh.layout.ScrollChecker

class ScrollBoundaryChecker(private val holder: RecyclerViewProvider) : ScrollChecker {
    /**
     * @return true when the list fills the view and is scrolled to its end
     */
    override fun isAtBottom(content: View): Boolean {
        holder.getRecyclerView().apply {
            val innerParentHeight = this.height

            val innerChildHeight = this.computeVerticalScrollRange()
            val scrollOffset = computeVerticalScrollOffset()
            val computeVerticalScrollExtent = computeVerticalScrollExtent()

            // Requires the content to be at least as tall as the view, so a list that fits on
            // screen never reports the bottom. For example, a range of 2000, an extent of 800 and
            // an offset of 1200 count as the bottom.
            return@isAtBottom innerParentHeight <= innerChildHeight &&
                    innerChildHeight <= scrollOffset + computeVerticalScrollExtent
        }
    }

    /**
     * @return true when the list is scrolled to its start
     */
    override fun isAtTop(content: View): Boolean {
        holder.getRecyclerView().apply {
            val computeVerticalScrollOffset = computeVerticalScrollOffset()
            // Counts as the top only at an exact offset of 0.
            return@isAtTop computeVerticalScrollOffset == 0
        }
    }

}
