/*
 * Final step of the timeout chain: sends operation 6 twice more and sets operateState to 2, about
 * 200 ms after DollTimeoutTask ran.
 */
package app.ui.listener;

import com.melvilia.toparcade.ui.activity.DollActivity;

public final class DollStateResetTask implements Runnable {
    public final DollActivity activity;

    public DollStateResetTask(DollActivity dollActivity) {
        this.activity = dollActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.sendOperation(6);
        activity.sendOperation(6);
        activity.operateState = 2;
    }
}
