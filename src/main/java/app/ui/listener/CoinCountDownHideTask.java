/*
 * Runnable that hides the coin activity's llCountDown by setting visibility 8 (View.GONE);
 * CoinHideCountDownTask performs the identical step.
 */
package app.ui.listener;

import com.melvilia.toparcade.ui.activity.CoinActivity;

public final class CoinCountDownHideTask implements Runnable {
    public final CoinActivity activity;

    public CoinCountDownHideTask(CoinActivity coinActivity) {
        this.activity = coinActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.llCountDown.setVisibility(8);
    }
}
