/*
 * Runnable that shows the coin screen's countDownTime in tvCountDown as plain decimal text. For
 * example, 15 becomes "15".
 */
package app.ui.listener;

import android.widget.TextView;

import com.melvilia.toparcade.ui.activity.CoinActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CoinCountDownNumber implements Runnable {
    public final CoinActivity activity;

    public CoinCountDownNumber(CoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CoinActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TextView textView = activity.tvCountDown;
        if (textView != null) {
            textView.setText(String.valueOf(activity.countDownTime));
        } else {
            // An unassigned tvCountDown throws UninitializedPropertyAccessException, and nothing
            // is shown.
            Intrinsics.throwUninitializedPropertyAccessException("tvCountDown");
            throw null;
        }
    }
}
