package app.ui.listener;

import app.net.callback.ApiService;

import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.MessageThumbActivity;

public final class MessageThumbLoadListener implements b.g.a.a.i.a_2 {
    public final MessageThumbActivity activity;

    public MessageThumbLoadListener(MessageThumbActivity messageThumbActivity) {
        this.activity = messageThumbActivity;
    }

    @Override
    public final void a(b.g.a.a.c.j refreshLayout) {
        ApiService apiService = activity.getApiService();
        apiService.loadThumbMessageList(SPUtil.getUserId(activity.mContext), activity.page, activity.pageSize,
                new MessageThumbLoadCallback(refreshLayout, activity));
    }
}
