/*
 * Pull-to-refresh handler for the likes screen that clears the SmartRefreshLayout's no-more-data
 * flag and then reloads through loadMessages.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvilia.toparcade.ui.activity.MessageThumbActivity;

public final class MessageThumbSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MessageThumbActivity activity;

    public MessageThumbSwipeRefreshListener(MessageThumbActivity messageThumbActivity) {
        this.activity = messageThumbActivity;
    }

    @Override
    public final void onRefresh() {
        SmartRefreshLayout refreshLayout = activity.refreshLayout;
        // Reset before reloading so that load-more works again after an earlier page reported that
        // no more data remained.
        refreshLayout.setNoMoreData(false);
        activity.loadMessages();
    }
}
