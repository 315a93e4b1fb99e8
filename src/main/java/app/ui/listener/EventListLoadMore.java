/*
 * Load-more handler for the event list. It requests a page of activity messages for the user id
 * stored for the activity's context, using pageIndex and pageSize, and passes the RefreshLayout
 * and the activity to EventListLoadCallback.
 */
package app.ui.listener;

import android.content.Context;

import app.net.callback.ApiService;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.EventListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EventListLoadMore implements OnLoadMoreListener {
    public final EventListActivity activity;

    public EventListLoadMore(EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(RefreshLayout header) {
        EventListActivity activity = this.activity;
        int defaultState = EventListActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ApiService apiService = activity.getApiService();
        Context context = activity.context;
        // The user id lookup needs activity.context. If that was never assigned, this throws
        // UninitializedPropertyAccessException and no request is sent.
        if (context != null) {
            // The paging values are read as they stand; advancing pageIndex is not done here.
            apiService.listActivityMessages(SPUtil.getUserId(context), activity.pageIndex, activity.pageSize, "", new EventListLoadCallback(header, activity));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }
}
