/*
 * Shows the arcade countdown container with View.VISIBLE (0). It then posts an ArcadeStartTipTask
 * to the tip TextView's message queue, so the tip task runs on the UI thread after this run
 * returns.
 */
package app.ui.listener;

import android.view.ViewGroup;
import android.widget.TextView;

import com.melvilia.toparcade.ui.activity.ArcadeActivity;

public final class ArcadeShowCountDownRunnable implements Runnable {
    public final ArcadeActivity activity;

    public ArcadeShowCountDownRunnable(ArcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ArcadeActivity this$0 = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewGroup viewGroup = this$0.llCountDown;
        // llCountDown and tvCountDownTip must both be bound. A missing tip view throws only after
        // the container has already been made visible.
        if (viewGroup == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("llCountDown");
            throw null;
        }
        viewGroup.setVisibility(0);
        TextView textView = this$0.tvCountDownTip;
        if (textView != null) {
            textView.post(new ArcadeStartTipTask(this$0));
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvCountDownTip");
            throw null;
        }
    }
}
