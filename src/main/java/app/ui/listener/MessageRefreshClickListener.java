/*
 * Click handler on the message screen. It drops fast repeat taps, then calls
 * ApiService.markAllMessagesRead with the user id stored through SPUtil and a
 * MessageRefreshCallback built on the activity.
 */
package app.ui.listener;

import android.content.Context;
import android.view.View;

import app.net.callback.ApiService;

import com.melvilia.toparcade.tools.ClickUtil;
import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.MessageActivity;

/**
 * Click handler that marks every message of the stored user id read.
 */
public final class MessageRefreshClickListener implements View.OnClickListener {
    public final MessageActivity activity;

    public MessageRefreshClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MessageActivity this$0 = this.activity;
        int i = MessageActivity.DEFAULT_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // When isFastClick reports a fast click, the tap is dropped before any request is built.
        if (ClickUtil.Companion.isFastClick()) {
            return;
        }
        ApiService apiService = this$0.getApiService();
        Context context = this$0.mContext;
        if (context != null) {
            // mContext must be bound to read the stored user id, or this throws and nothing is
            // sent. The response goes to the MessageRefreshCallback, which holds the activity.
            apiService.markAllMessagesRead(SPUtil.getUserId(context), new MessageRefreshCallback(this$0));
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }
}
