/*
 * Hides the arcade activity's llCountDown container with View.GONE, so it also stops taking layout
 * space; it changes a view, so it must run on the UI thread.
 */
package app.ui.listener;

import android.view.View;
import android.view.ViewGroup;

import com.melvilia.toparcade.ui.activity.ArcadeActivity;

/**
 * @describe:  ArcadeActivity 隐藏倒计时Runnable
 */

public final class ArcadeHideCountDownRunnable implements Runnable {
    public final ArcadeActivity activity;

    public ArcadeHideCountDownRunnable(ArcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewGroup countDownLayout = this.activity.llCountDown;
        countDownLayout.setVisibility(View.GONE);
    }
}
