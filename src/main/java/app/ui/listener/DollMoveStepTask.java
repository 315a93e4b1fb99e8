/*
 * Runnable that sends operation 37 and schedules DollResetTask 50 ms later, forming the second
 * link of the chain that DollTimeoutTask starts.
 */
package app.ui.listener;

import android.os.Handler;

import com.melvilia.toparcade.ui.activity.DollActivity;

public final class DollMoveStepTask implements Runnable {
    public final DollActivity activity;

    public DollMoveStepTask(DollActivity dollActivity) {
        this.activity = dollActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.sendOperation(37);
        new Handler().postDelayed(new DollResetTask(activity), 50L);
    }
}
