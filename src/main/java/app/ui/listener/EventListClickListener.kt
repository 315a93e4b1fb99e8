/*
 * Opens the detail screen for a tapped row, passing the id of eventDetails at that position, which
 * must be in range.
 */
package app.ui.listener

import android.view.View
import app.callback.ItemClickCallback
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.ui.activity.EventListActivity

class EventListClickListener(val activity: EventListActivity) : ItemClickCallback {
    override fun onItemClick(v: View, position: Int) {
        ActivityHelper.toEventDetailActivity(activity.context, activity.eventDetails[position].id)
    }
}
