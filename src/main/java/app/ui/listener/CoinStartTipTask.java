/*
 * Runnable posted by CoinShowCountDownTask that sets a fixed tip string on the coin activity's
 * tvCountDownTip, the same text ArcadeStartTipTask uses.
 */
package app.ui.listener;

import com.melvilia.toparcade.ui.activity.CoinActivity;

public final class CoinStartTipTask implements Runnable {
    public final CoinActivity activity;

    public CoinStartTipTask(CoinActivity coinActivity) {
        this.activity = coinActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.tvCountDownTip.setText("\u6e38\u620f\u5f00\u59cb\u5012\u8ba1\u65f6\uff0c\u8bf7\u5c3d\u5feb\u4e0a\u673a");
    }
}
