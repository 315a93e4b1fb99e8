/*
 * Runnable that puts a fixed tip string into the coin screen's tvCountDownTip. No activity state
 * is read apart from the view itself.
 */
package app.ui.listener;

import android.widget.TextView;

import com.melvilia.toparcade.ui.activity.CoinActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CoinCountDownTipShow implements Runnable {
    public final CoinActivity activity;

    public CoinCountDownTipShow(CoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CoinActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TextView textView = activity.tvCountDownTip;
        if (textView != null) {
            textView.setText("时间快要到了，请投币继续游戏");
        } else {
            // An unassigned tvCountDownTip throws UninitializedPropertyAccessException instead of
            // skipping the update.
            Intrinsics.throwUninitializedPropertyAccessException("tvCountDownTip");
            throw null;
        }
    }
}
