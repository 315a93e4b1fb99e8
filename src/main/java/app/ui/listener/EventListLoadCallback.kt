/*
 * Appends each loaded page of events to EventListActivity and ends the refresh layout's load-more
 * state; an empty page marks the end of the data, and an error ends the load as failed.
 */
package app.ui.listener

import app.callback.EventDetailListCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.melvilia.toparcade.data.bean.EventDetail
import com.melvilia.toparcade.ui.activity.EventListActivity

class EventListLoadCallback(
    private val loader: RefreshLayout,
    private val activity: EventListActivity,
) : EventDetailListCallback {
    override fun onSuccess(data: List<EventDetail>?) {
        if (data!!.isEmpty()) {
            loader.finishLoadMoreWithNoMoreData()
        } else {
            activity.eventDetails.addAll(data)
            val adapter = activity.eventListAdapter
            adapter.events = activity.eventDetails
            adapter.notifyDataSetChanged()
            loader.finishLoadMore(true)
            // The page index moves on only after a non-empty page, so it stays the same after an
            // empty or failed load.
            activity.pageIndex++
        }
    }

    override fun onError(code: Int) {
        loader.finishLoadMore(false)
    }
}
