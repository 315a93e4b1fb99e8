/*
 * Sets the coin activity's push-coin button to its other fixed label, the one that is not the Auto
 * label.
 */
package app.ui.listener;

import android.widget.TextView;

import com.melvilia.toparcade.ui.activity.CoinActivity;

public final class CoinPushTextRunnable implements Runnable {
    public final CoinActivity activity;

    public CoinPushTextRunnable(CoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CoinActivity this$0 = this.activity;
        int i = CoinActivity.requestCode;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        TextView textView = this$0.tvPushCoin;
        // tvPushCoin must be bound, or this throws an UninitializedPropertyAccessException and the
        // label stays as it was.
        if (textView != null) {
            textView.setText("投币(包机)");
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvPushCoin");
            throw null;
        }
    }
}
