package app.ui.listener;

import app.net.callback.ApiService;

import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.MessageListActivity;

public final class MessageListRefreshListener2 implements b.g.a.a.i.a_2 {
    public final MessageListActivity activity;

    public MessageListRefreshListener2(MessageListActivity messageListActivity) {
        this.activity = messageListActivity;
    }

    @Override
    public final void a(b.g.a.a.c.j refreshLayout) {
        ApiService apiService = activity.getApiService();
        apiService.loadMessageList(SPUtil.getUserId(activity.mContext), activity.page, activity.pageSize,
                new MessageListLoadCallback(refreshLayout, activity));
    }
}
