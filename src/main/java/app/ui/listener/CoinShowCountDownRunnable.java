/*
 * Makes CoinActivity's llCountDown visible, undoing the View.GONE set by CoinHideCountDownRunnable
 * or CoinHideCountDownViewRunnable; it changes a view, so it must run on the UI thread.
 */
package app.ui.listener;

import android.view.View;
import android.view.ViewGroup;

import com.melvilia.toparcade.ui.activity.CoinActivity;

/**
 * @describe:  CoinActivity 显示倒计时Runnable
 */

public final class CoinShowCountDownRunnable implements Runnable {
    public final CoinActivity activity;

    public CoinShowCountDownRunnable(CoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewGroup countDownLayout = this.activity.llCountDown;
        countDownLayout.setVisibility(View.VISIBLE);
    }
}
