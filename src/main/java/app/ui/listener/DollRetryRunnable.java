/*
 * Sends operation 6 through the activity's sendOperation twice in a row, then runs
 * DollStateResetRunnable for the same activity 50 ms later.
 */
package app.ui.listener;

import android.os.Handler;

import com.melvilia.toparcade.ui.activity.DollActivity;

/**
 * @describe:  DollActivity 发送操作指令的Runnable
 */

public final class DollRetryRunnable implements Runnable {

    public final DollActivity activity;

    public DollRetryRunnable(DollActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        DollActivity activity = this.activity;
        activity.sendOperation(6);
        activity.sendOperation(6);
        // new Handler() uses the current thread's Looper, so run() must execute on a thread that
        // has one.
        new Handler().postDelayed(new DollStateResetRunnable(activity), 50L);
    }
}
