/*
 * Opens the feedback detail screen for the tapped row, passing the entry at that position in the
 * activity's feedBackDetails list.
 */
package app.ui.listener

import android.view.View
import app.callback.ItemClickCallback
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.ui.activity.FeedBackListActivity

class FeedBackItemClickListener(private val activity: FeedBackListActivity) : ItemClickCallback {

    override fun onItemClick(v: View, position: Int) {
        ActivityHelper.toFeedbackDetailActivity(activity.mContext, activity.feedBackDetails[position])
    }
}
