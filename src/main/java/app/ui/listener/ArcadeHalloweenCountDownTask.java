/*
 * Runnable that shows the activity's current countDownSeconds with an "s" suffix in
 * tvHalloweenNightCountDown; for example 15 renders as "15s", read at run time.
 */
package app.ui.listener;

import com.melvilia.toparcade.ui.activity.ArcadeActivity;

public final class ArcadeHalloweenCountDownTask implements Runnable {
    public final ArcadeActivity activity;

    public ArcadeHalloweenCountDownTask(ArcadeActivity arcadeActivity) {
        this.activity = arcadeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.tvHalloweenNightCountDown.setText(activity.countDownSeconds + "s");
    }
}
