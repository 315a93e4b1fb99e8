/*
 * Runnable that labels tvPushCoin with a fixed prefix, then countDownTime, then "s)". With
 * countDownTime at 8, the text ends in "8s)".
 */
package app.ui.listener;

import android.widget.TextView;

import com.melvilia.toparcade.ui.activity.CoinActivity;

import app.util.ArcadeUtil;

import kotlin.jvm.internal.Intrinsics;

public final class CoinPushCoinText implements Runnable {
    public final CoinActivity activity;

    public CoinPushCoinText(CoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CoinActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TextView textView = activity.tvPushCoin;
        if (textView != null) {
            // The number is read at run time, so the label follows the activity's current
            // countdown each time this runs.
            textView.setText(ArcadeUtil.newBuilder("投币(").append(activity.countDownTime).append("s)").toString());
        } else {
            // An unassigned view throws UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("tvPushCoin");
            throw null;
        }
    }
}
