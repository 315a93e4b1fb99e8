/*
 * Runnable that copies the arcade activity's current countDownSeconds into tvCountDown as text,
 * reading the field when the task runs rather than when it is built.
 */
package app.ui.listener;

import com.melvilia.toparcade.ui.activity.ArcadeActivity;

public final class ArcadeCountDownSecondsTask implements Runnable {
    public final ArcadeActivity activity;

    public ArcadeCountDownSecondsTask(ArcadeActivity arcadeActivity) {
        this.activity = arcadeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.tvCountDown.setText(String.valueOf(activity.countDownSeconds));
    }
}
