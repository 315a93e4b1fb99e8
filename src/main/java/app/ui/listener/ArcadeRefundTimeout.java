/*
 * Runnable that logs a fixed message and then calls showRefundDialog2 on the arcade activity. It
 * passes the string "0" and the activity's isCharter value as read at run time.
 */
package app.ui.listener;

import com.melvilia.toparcade.tools.Logger;
import com.melvilia.toparcade.ui.activity.ArcadeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ArcadeRefundTimeout implements Runnable {
    public final ArcadeActivity activity;

    public ArcadeRefundTimeout(ArcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ArcadeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Logger.d("\u81ea\u52a8\u7ed3\u7b97showRefundDialog count time out ");
        activity.showRefundDialog2("0", activity.isCharter);
    }
}
