/*
 * Runnable in the timeout chain that sends operation 6 twice, then schedules DollStateResetTask 50
 * ms later on a new Handler bound to the current thread's Looper.
 */
package app.ui.listener;

import android.os.Handler;

import com.melvilia.toparcade.ui.activity.DollActivity;

public final class DollResetTask implements Runnable {
    public final DollActivity activity;

    public DollResetTask(DollActivity dollActivity) {
        this.activity = dollActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.sendOperation(6);
        activity.sendOperation(6);
        new Handler().postDelayed(new DollStateResetTask(activity), 50L);
    }
}
