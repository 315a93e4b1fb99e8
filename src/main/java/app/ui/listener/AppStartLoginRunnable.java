/*
 * Opens the login screen from the activity's mContext through
 * ActivityHelper.Companion.toLoginActivity with the flags true and false; unlike
 * AppStartLoginFallbackRunnable, it does not call onPolicyConfirmed first.
 */
package app.ui.listener;

import android.content.Context;

import com.melvilia.toparcade.tools.ActivityHelper;
import com.melvilia.toparcade.ui.activity.AppStartActivity;

/**
 * @describe:  AppStartActivity 跳转登录页Runnable
 */

public final class AppStartLoginRunnable implements Runnable {
    public final AppStartActivity activity;

    public AppStartLoginRunnable(AppStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityHelper.Companion companion = ActivityHelper.Companion;
        Context context = this.activity.mContext;
        companion.toLoginActivity(context, true, false);
    }
}
