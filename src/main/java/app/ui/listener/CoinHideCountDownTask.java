/*
 * Runnable that sets the coin activity's llCountDown to visibility 8 (View.GONE), undoing the
 * VISIBLE setting made by CoinShowCountDownTask.
 */
package app.ui.listener;

import com.melvilia.toparcade.ui.activity.CoinActivity;

public final class CoinHideCountDownTask implements Runnable {
    public final CoinActivity activity;

    public CoinHideCountDownTask(CoinActivity coinActivity) {
        this.activity = coinActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.llCountDown.setVisibility(8);
    }
}
