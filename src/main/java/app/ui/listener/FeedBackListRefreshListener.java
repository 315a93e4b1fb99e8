package app.ui.listener;

import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.FeedBackListActivity;

/**
 * @describe:  FeedBackListActivity RefreshListener
 */

public final class FeedBackListRefreshListener implements b.g.a.a.i.a_2 {
    public final FeedBackListActivity activity;

    public FeedBackListRefreshListener(FeedBackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(b.g.a.a.c.j layout) {
        FeedBackListActivity activity = this.activity;
        // Requests activity.page with activity.pageSize as they stand; this listener never changes
        // them and hands the layout to the callback.
        activity.getRequestApi().requestFeedBackList(SPUtil.getUserId(activity), activity.page, activity.pageSize,
                new FeedBackListCallback(layout, activity));
    }
}
