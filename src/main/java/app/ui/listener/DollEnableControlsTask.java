/*
 * Runnable that DollTimeoutTask schedules two seconds after forcing a catch; it calls
 * finishAutoCatch and re-enables the four direction buttons that DollTimeoutTask disabled.
 */
package app.ui.listener;

import com.melvilia.toparcade.ui.activity.DollActivity;

public final class DollEnableControlsTask implements Runnable {
    public final DollActivity activity;

    public DollEnableControlsTask(DollActivity dollActivity) {
        this.activity = dollActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.finishAutoCatch();
        activity.mivRight.setEnabled(true);
        activity.mivLeft.setEnabled(true);
        activity.mivUp.setEnabled(true);
        activity.mivDown.setEnabled(true);
    }
}
