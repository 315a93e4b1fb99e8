/*
 * Moves onto the activity's UI thread via runOnUiThread and there runs an AppStartLoginRunnable
 * for the same activity, which opens the login screen.
 */
package app.ui.listener;

import com.melvilia.toparcade.ui.activity.AppStartActivity;

/**
 * @describe:  AppStartActivity 在UI线程跳转登录页的Runnable
 */

public final class AppStartLoginDelayRunnable implements Runnable {
    public final AppStartActivity activity;

    public AppStartLoginDelayRunnable(AppStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppStartActivity activity = this.activity;
        activity.runOnUiThread(new AppStartLoginRunnable(activity));
    }
}
