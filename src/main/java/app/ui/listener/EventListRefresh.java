/*
 * Connects a swipe-refresh gesture to the event list activity. The activity's refreshLayout and
 * its loadEventList method hold all the state and the loading logic.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvilia.toparcade.ui.activity.EventListActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pull-to-refresh for the event list. It calls setNoMoreData(false) on refreshLayout before reloading.
 */
public final class EventListRefresh implements SwipeRefreshLayout.OnRefreshListener {
    public final EventListActivity activity;

    public EventListRefresh(EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        EventListActivity activity = this.activity;
        int defaultState = EventListActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SmartRefreshLayout smartRefreshLayout = activity.refreshLayout;
        if (smartRefreshLayout != null) {
            // Clearing the flag first lets load-more fire again after a list that had reached its
            // end is reloaded.
            smartRefreshLayout.setNoMoreData(false);
            activity.loadEventList();
            return;
        }
        // If refreshLayout was never assigned, this throws UninitializedPropertyAccessException
        // and nothing is reloaded.
        Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
        throw null;
    }
}
