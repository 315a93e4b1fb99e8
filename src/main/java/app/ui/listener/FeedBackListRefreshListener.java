/*
 * Handles load-more events: requests the user's feedback list at the activity's current page index
 * and page size, and gives the layout and activity to a FeedBackListCallback, which gets the
 * result. The page index is not changed here.
 */
package app.ui.listener;

import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.FeedBackListActivity;

/**
 * @describe:  FeedBackListActivity RefreshListener
 */

public final class FeedBackListRefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    public final FeedBackListActivity activity;

    public FeedBackListRefreshListener(FeedBackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        FeedBackListActivity activity = this.activity;
        activity.getTopArcadeRequest().listFeedbacks(SPUtil.getUserId(activity), activity.getPageIndex(), activity.getPageSize(),
                new FeedBackListCallback(layout, activity));
    }
}
