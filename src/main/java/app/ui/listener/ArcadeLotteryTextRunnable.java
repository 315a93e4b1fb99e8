/*
 * Runnable that writes a text, captured when it is constructed, into the arcade activity's lottery
 * TextView whenever it is run.
 */
package app.ui.listener;

import android.widget.TextView;

import com.melvilia.toparcade.ui.activity.ArcadeActivity;

public final class ArcadeLotteryTextRunnable implements Runnable {
    public final ArcadeActivity activity;
    public final String text;

    public ArcadeLotteryTextRunnable(ArcadeActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        ArcadeActivity this$0 = this.activity;
        String text = this.text;
        int i = ArcadeActivity.DEFAULT_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        TextView textView = this$0.tvLottery;
        // tvLottery must be bound, or this throws. Unlike the Coin and Doll lottery runnables,
        // this one makes no null check on the captured text before calling setText.
        if (textView != null) {
            textView.setText(text);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvLottery");
            throw null;
        }
    }
}
