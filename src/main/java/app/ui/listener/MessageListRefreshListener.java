/*
 * Pull-to-refresh handler for the message list. It clears the SmartRefreshLayout's no-more-data
 * state so paging can continue, then asks the activity to load messages again.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvilia.toparcade.ui.activity.MessageListActivity;

public final class MessageListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MessageListActivity activity;

    public MessageListRefreshListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        MessageListActivity this$0 = this.activity;
        int i = MessageListActivity.DEFAULT_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        SmartRefreshLayout smartRefreshLayout = this$0.refreshLayout;
        if (smartRefreshLayout != null) {
            // refreshLayout must be bound, or this throws. setNoMoreData(false) is called on it before
            // loadMessages runs.
            smartRefreshLayout.setNoMoreData(false);
            this$0.loadMessages();
            return;
        }
        // Reached only when refreshLayout is unbound. The throw happens before loadMessages, so no
        // message load starts.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
        throw null;
    }
}
