/*
 * Runs after the start screen's policy dialog is confirmed: it first calls the activity's
 * onPolicyConfirmed, then opens the login screen from the activity's mContext with the flags true
 * and false.
 */
package app.ui.listener;

import android.content.Context;

import com.melvilia.toparcade.tools.ActivityHelper;
import com.melvilia.toparcade.ui.activity.AppStartActivity;

/**
 * @describe:  AppStartActivity 同意协议后跳转登录页Runnable
 */

public final class AppStartLoginFallbackRunnable implements Runnable {
    public final AppStartActivity activity;

    public AppStartLoginFallbackRunnable(AppStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppStartActivity activity = this.activity;
        // Called before navigation so the activity's own confirm step finishes first.
        activity.onPolicyConfirmed();
        ActivityHelper.Companion companion = ActivityHelper.Companion;
        Context context = activity.mContext;
        companion.toLoginActivity(context, true, false);
    }
}
