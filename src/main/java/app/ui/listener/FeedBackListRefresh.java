/*
 * Connects a swipe-refresh gesture to the feedback list activity. The activity's refreshLayout and
 * its loadFeedBackList method hold all the state and the loading logic.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvilia.toparcade.ui.activity.FeedBackListActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pull-to-refresh for the feedback list. It calls setNoMoreData(false) on refreshLayout before reloading.
 */
public final class FeedBackListRefresh implements SwipeRefreshLayout.OnRefreshListener {
    public final FeedBackListActivity activity;

    public FeedBackListRefresh(FeedBackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        FeedBackListActivity activity = this.activity;
        int firstPage = FeedBackListActivity.FIRST_PAGE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SmartRefreshLayout smartRefreshLayout = activity.refreshLayout;
        if (smartRefreshLayout != null) {
            // Clearing the flag first lets load-more fire again after a list that had reached its
            // end is reloaded.
            smartRefreshLayout.setNoMoreData(false);
            activity.loadFeedBackList();
            return;
        }
        // If refreshLayout was never assigned, this throws UninitializedPropertyAccessException
        // and nothing is reloaded.
        Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
        throw null;
    }
}
