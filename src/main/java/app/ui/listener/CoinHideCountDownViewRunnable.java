/*
 * Does the same as CoinHideCountDownRunnable: it sets CoinActivity's llCountDown to View.GONE, so
 * either class can be posted to hide it; it must run on the UI thread.
 */
package app.ui.listener;

import android.view.View;
import android.view.ViewGroup;

import com.melvilia.toparcade.ui.activity.CoinActivity;

/**
 * @describe:  CoinActivity 隐藏倒计时Runnable
 */

public final class CoinHideCountDownViewRunnable implements Runnable {
    public final CoinActivity activity;

    public CoinHideCountDownViewRunnable(CoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewGroup countDownLayout = this.activity.llCountDown;
        countDownLayout.setVisibility(View.GONE);
    }
}
