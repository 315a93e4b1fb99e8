/*
 * Answers top and bottom scroll checks with MessageCommentActivity's RecyclerView and ignores the
 * content view it is given. The list is at the top only when its vertical scroll offset is 0.
 */
package app.ui.listener

import android.view.View
import refresh.layout.ScrollChecker
import com.melvilia.toparcade.ui.activity.MessageCommentActivity

class RecyclerScrollChecker(private val activity: MessageCommentActivity) : ScrollChecker {

    override fun isAtTop(content: View): Boolean {
        return activity.recyclerView.computeVerticalScrollOffset() == 0
    }

    override fun isAtBottom(content: View): Boolean {
        val recyclerView = activity.recyclerView
        val height1 = recyclerView.height
        val computeVerticalScrollRange = recyclerView.computeVerticalScrollRange()
        val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
        val computeVerticalScrollExtent = recyclerView.computeVerticalScrollExtent()
        // Content shorter than the view never counts as at the bottom. Otherwise the bottom is
        // reached when offset plus extent covers the range: a range of 2000 with offset 1200 and
        // extent 800 gives true.
        return if (height1 > computeVerticalScrollRange) {
            false
        } else computeVerticalScrollRange <= computeVerticalScrollOffset + computeVerticalScrollExtent
    }

}
