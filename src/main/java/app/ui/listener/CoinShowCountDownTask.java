/*
 * Runnable that makes llCountDown visible (0 is View.VISIBLE), then posts CoinStartTipTask on
 * tvCountDownTip so the tip text is set on a later pass of that view's queue.
 */
package app.ui.listener;

import com.melvilia.toparcade.ui.activity.CoinActivity;

public final class CoinShowCountDownTask implements Runnable {
    public final CoinActivity activity;

    public CoinShowCountDownTask(CoinActivity coinActivity) {
        this.activity = coinActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.llCountDown.setVisibility(0);
        activity.tvCountDownTip.post(new CoinStartTipTask(activity));
    }
}
