/*
 * Runnable that writes a lottery string, captured when it is constructed, into the coin activity's
 * lottery TextView.
 */
package app.ui.listener;

import android.widget.TextView;

import com.melvilia.toparcade.ui.activity.CoinActivity;

public final class CoinLotteryTextRunnable implements Runnable {
    public final CoinActivity activity;
    public final String lottery;

    public CoinLotteryTextRunnable(CoinActivity activity, String lottery) {
        this.activity = activity;
        this.lottery = lottery;
    }

    @Override
    public final void run() {
        CoinActivity this$0 = this.activity;
        String lottery = this.lottery;
        int i = CoinActivity.requestCode;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The captured string is checked before the view is looked up, so a null value throws an
        // exception naming "$lottery" even when tvLottery is bound.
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
