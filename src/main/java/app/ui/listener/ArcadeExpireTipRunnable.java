/*
 * Replaces the text of the arcade activity's tvCountDownTip with a fixed message, the same string
 * CoinExpireTipRunnable sets for CoinActivity; it changes a view, so it must run on the UI thread.
 */
package app.ui.listener;

import android.widget.TextView;

import com.melvilia.toparcade.ui.activity.ArcadeActivity;

/**
 * @describe:  ArcadeActivity 包机卡即将到期提示Runnable
 */

public final class ArcadeExpireTipRunnable implements Runnable {
    public final ArcadeActivity activity;

    public ArcadeExpireTipRunnable(ArcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TextView tipView = this.activity.tvCountDownTip;
        tipView.setText("\u5305\u673a\u5361\u4f7f\u7528\u65f6\u95f4\u5373\u5c06\u7ed3\u675f");
    }
}
