/*
 * Load-more handler for the comment screen. It requests the page given by the activity's current
 * page index and page size from ApiService.listReadComments, for the user id stored through
 * SPUtil. It passes the holder and the activity to a MessageListLoadCallback, which receives the
 * response.
 */
package app.ui.listener;

import android.content.Context;

import app.net.callback.ApiService;
import app.listener.ResultListener;

import app.layout.CollapsingHost;

import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.MessageCommentActivity;

public final class CommentLoadMoreListener implements ResultListener {
    public final MessageCommentActivity activity;

    public CommentLoadMoreListener(MessageCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(CollapsingHost holder) {
        MessageCommentActivity this$0 = this.activity;
        int i = MessageCommentActivity.DEFAULT_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        ApiService apiService = this$0.getApiService();
        Context context = this$0.mContext;
        // mContext is needed to read the stored user id. If it is unbound, this throws and no
        // request is sent.
        if (context != null) {
            // Page index and page size are read when the request is built, so any change to them
            // must happen before this listener fires.
            apiService.listReadComments(SPUtil.getUserId(context), this$0.getPageIndex(), this$0.getPageSize(), new MessageListLoadCallback(holder, this$0));
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }
}
