/*
 * Runnable that sets a fixed tip string on the arcade activity's tvCountDownTip; CoinStartTipTask
 * sets the identical text on the coin screen.
 */
package app.ui.listener;

import com.melvilia.toparcade.ui.activity.ArcadeActivity;

public final class ArcadeStartTipTask implements Runnable {
    public final ArcadeActivity activity;

    public ArcadeStartTipTask(ArcadeActivity arcadeActivity) {
        this.activity = arcadeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.tvCountDownTip.setText("\u6e38\u620f\u5f00\u59cb\u5012\u8ba1\u65f6\uff0c\u8bf7\u5c3d\u5feb\u4e0a\u673a");
    }
}
