/*
 * Runnable that writes a seconds value fixed at construction into the arcade activity's
 * tvCountDown, so each posted instance shows the number captured when it was created.
 */
package app.ui.listener;

import com.melvilia.toparcade.ui.activity.ArcadeActivity;

public final class ArcadeCountDownUpdateTask implements Runnable {
    public final ArcadeActivity activity;
    public final long seconds;

    public ArcadeCountDownUpdateTask(ArcadeActivity arcadeActivity, long j) {
        this.activity = arcadeActivity;
        this.seconds = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.tvCountDown.setText(String.valueOf(seconds));
    }
}
