package app.ui.listener;

import android.content.Context;

import app.net.callback.ApiService;

import b.g.a.a.c.j;
import app.listener.a_2;

import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.EventListActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the next event page with the current pageIndex and pageSize. Nothing here advances
 * pageIndex.
 */
public final class EventListLoadMore implements a_2 {
    public final EventListActivity activity;

    public EventListLoadMore(EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(j header) {
        EventListActivity activity = this.activity;
        int defaultState = EventListActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ApiService apiService = activity.getApiService();
        Context context = activity.context;
        // The user id is read through activity.context. If that is unset, the call throws and
        // reports it as "mContext".
        if (context != null) {
            // The header is passed on so the callback can end the load state.
            apiService.getEventList(SPUtil.getUserId(context), activity.pageIndex, activity.pageSize, "", new EventListLoadCallback(header, activity));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }
}
