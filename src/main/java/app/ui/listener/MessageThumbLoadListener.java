/*
 * Load-more listener for the likes list that calls listReadLikes with the user id from SPUtil and
 * the activity's page and pageSize, passing the layout and activity to MessageThumbLoadListener2.
 */
package app.ui.listener;

import app.net.callback.ApiService;

import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.MessageThumbActivity;

public final class MessageThumbLoadListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    public final MessageThumbActivity activity;

    public MessageThumbLoadListener(MessageThumbActivity messageThumbActivity) {
        this.activity = messageThumbActivity;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        ApiService apiService = activity.getApiService();
        // page is not advanced here, so the request uses whatever value the activity currently
        // holds.
        apiService.listReadLikes(SPUtil.getUserId(activity.mContext), activity.page, activity.pageSize,
                new MessageThumbLoadListener2(refreshLayout, activity));
    }
}
