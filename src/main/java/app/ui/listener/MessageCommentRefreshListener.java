/*
 * Pull-to-refresh handler for the comment screen. It clears the SmartRefreshLayout's no-more-data
 * state so load-more works again, then asks the activity to request comments from the start.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvilia.toparcade.ui.activity.MessageCommentActivity;

public final class MessageCommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MessageCommentActivity activity;

    public MessageCommentRefreshListener(MessageCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        MessageCommentActivity this$0 = this.activity;
        int i = MessageCommentActivity.DEFAULT_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        SmartRefreshLayout smartRefreshLayout = this$0.refreshLayout;
        if (smartRefreshLayout != null) {
            // smartRefreshLayout must be bound, or this throws. setNoMoreData(false) is called on it before
            // requestComments runs.
            smartRefreshLayout.setNoMoreData(false);
            this$0.requestComments();
            return;
        }
        // Reached only when refreshLayout is unbound. The exception is thrown before
        // requestComments, so no comment request is made.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
        throw null;
    }
}
