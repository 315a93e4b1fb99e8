/*
 * Runnable that writes a coin string, captured when it is constructed, into the coin activity's
 * coin TextView.
 */
package app.ui.listener;

import android.widget.TextView;

import com.melvilia.toparcade.ui.activity.CoinActivity;

public final class CoinTextRunnable implements Runnable {
    public final CoinActivity activity;
    public final String coin;

    public CoinTextRunnable(CoinActivity activity, String coin) {
        this.activity = activity;
        this.coin = coin;
    }

    @Override
    public final void run() {
        CoinActivity this$0 = this.activity;
        String coin = this.coin;
        int i = CoinActivity.requestCode;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The captured coin string is checked first. A null value throws an exception naming
        // "$coin" before tvCoin is looked up, so the view keeps its old text.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coin, "$coin");
        TextView textView = this$0.tvCoin;
        if (textView != null) {
            textView.setText(coin);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvCoin");
            throw null;
        }
    }
}
