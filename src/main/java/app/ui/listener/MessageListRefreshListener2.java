/*
 * Load-more listener for the system message list that requests a page through ApiService with the
 * stored user id and the activity's page and pageSize, passing the layout and activity to
 * MessageListCallback.
 */
package app.ui.listener;

import app.net.callback.ApiService;

import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.MessageListActivity;

public final class MessageListRefreshListener2 implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    public final MessageListActivity activity;

    public MessageListRefreshListener2(MessageListActivity messageListActivity) {
        this.activity = messageListActivity;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        ApiService apiService = activity.getApiService();
        // This listener does not change page, so the request uses whatever value the activity
        // currently holds.
        apiService.listSysMessages(SPUtil.getUserId(activity.mContext), activity.page, activity.pageSize,
                new MessageListCallback(refreshLayout, activity));
    }
}
