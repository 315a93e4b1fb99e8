/*
 * Runnable that shows a count string, captured at construction, in tvWatchCount with a fixed
 * suffix appended; the count is used exactly as given, never parsed or checked.
 */
package app.ui.listener;

import com.melvilia.toparcade.ui.activity.ArcadeActivity;

public final class ArcadeWatchCountTask implements Runnable {
    public final ArcadeActivity activity;
    public final String count;

    public ArcadeWatchCountTask(ArcadeActivity arcadeActivity, String str) {
        this.activity = arcadeActivity;
        this.count = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.tvWatchCount.setText(count + "\u4eba");
    }
}
