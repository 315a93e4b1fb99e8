/*
 * Runnable that writes a seconds value, fixed when the task is built, into the coin activity's
 * tvCountDown; a task made with 30 always shows "30".
 */
package app.ui.listener;

import com.melvilia.toparcade.ui.activity.CoinActivity;

public final class CoinCountDownUpdateTask implements Runnable {
    public final CoinActivity activity;
    public final long seconds;

    public CoinCountDownUpdateTask(CoinActivity coinActivity, long j) {
        this.activity = coinActivity;
        this.seconds = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.tvCountDown.setText(String.valueOf(seconds));
    }
}
