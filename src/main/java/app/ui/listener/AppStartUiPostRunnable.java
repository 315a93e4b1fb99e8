/*
 * Forwards to the UI thread: when run, it passes an AppStartLoginFallbackRunnable for the same
 * activity to runOnUiThread, which confirms the policy and opens login.
 */
package app.ui.listener;

import com.melvilia.toparcade.ui.activity.AppStartActivity;

/**
 * @describe:  AppStartActivity UI投递Runnable
 */

public final class AppStartUiPostRunnable implements Runnable {
    public final AppStartActivity activity;

    public AppStartUiPostRunnable(AppStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppStartActivity activity = this.activity;
        activity.runOnUiThread(new AppStartLoginFallbackRunnable(activity));
    }
}
