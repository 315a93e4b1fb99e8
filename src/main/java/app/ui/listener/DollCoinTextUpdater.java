/*
 * Runnable that writes a coin string into the doll screen's tvCoin. The string is fixed when the
 * runnable is built, not read from the activity when it runs.
 */
package app.ui.listener;

import android.widget.TextView;

import com.melvilia.toparcade.ui.activity.DollActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DollCoinTextUpdater implements Runnable {
    public final DollActivity activity;
    public final String coin;

    public DollCoinTextUpdater(DollActivity activity, String coin) {
        this.activity = activity;
        this.coin = coin;
    }

    @Override
    public final void run() {
        DollActivity activity = this.activity;
        String coin = this.coin;
        int zero = DollActivity.ZERO;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null coin throws NullPointerException here, before the text view is touched.
        Intrinsics.checkNotNullParameter(coin, "$coin");
        TextView textView = activity.tvCoin;
        if (textView != null) {
            // Shows exactly the string given to the constructor; later changes elsewhere are not
            // picked up by this instance.
            textView.setText(coin);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvCoin");
            throw null;
        }
    }
}
