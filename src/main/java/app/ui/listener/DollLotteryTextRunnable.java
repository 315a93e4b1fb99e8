/*
 * Runnable that writes a lottery string, captured when it is constructed, into the doll activity's
 * lottery TextView.
 */
package app.ui.listener;

import android.widget.TextView;

import com.melvilia.toparcade.ui.activity.DollActivity;

public final class DollLotteryTextRunnable implements Runnable {
    public final DollActivity activity;
    public final String lottery;

    public DollLotteryTextRunnable(DollActivity activity, String lottery) {
        this.activity = activity;
        this.lottery = lottery;
    }

    @Override
    public final void run() {
        DollActivity this$0 = this.activity;
        String lottery = this.lottery;
        int i = DollActivity.ZERO;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The captured string is checked before the view, so a null value throws an exception
        // naming "$lottery" and the view keeps its old text.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lottery, "$lottery");
        TextView textView = this$0.tvLottery;
        if (textView != null) {
            textView.setText(lottery);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvLottery");
            throw null;
        }
    }
}
