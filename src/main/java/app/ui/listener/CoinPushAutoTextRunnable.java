/*
 * Sets the coin activity's push-coin button to its fixed Auto label.
 */
package app.ui.listener;

import android.widget.TextView;

import com.melvilia.toparcade.ui.activity.CoinActivity;

public final class CoinPushAutoTextRunnable implements Runnable {
    public final CoinActivity activity;

    public CoinPushAutoTextRunnable(CoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CoinActivity this$0 = this.activity;
        int i = CoinActivity.requestCode;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        TextView textView = this$0.tvPushCoin;
        // tvPushCoin must be bound, or this throws. CoinPushTextRunnable writes its own label into
        // the same view, so whichever runnable runs last decides what is shown.
        if (textView != null) {
            textView.setText("投币(Auto)");
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvPushCoin");
            throw null;
        }
    }
}
