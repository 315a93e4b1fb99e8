/*
 * Runnable for DollActivity that sends one operation and then schedules DollRetryRunnable as a
 * follow-up step.
 */
package app.ui.listener;

import android.os.Handler;

import com.melvilia.toparcade.ui.activity.DollActivity;

/**
 * Calls sendOperation(37), then posts DollRetryRunnable to run 50 ms later.
 */
public final class DollDelayedStartRunnable implements Runnable {
    public final DollActivity activity;

    public DollDelayedStartRunnable(DollActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DollActivity this$0 = this.activity;
        int i = DollActivity.ZERO;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.sendOperation(37);
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread, or the constructor throws.
        new Handler().postDelayed(new DollRetryRunnable(this$0), 50L);
    }
}
