/*
 * Process-wide uncaught-exception handler that logs the crash and then shuts the app down in a
 * fixed order. It disables the push receiver component, stops push and records state 10 through
 * AppDataManager, finishes every activity, and exits.
 */
package app.crash;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import app.manager.AppDataManager;

import com.melvilia.toparcade.base.MyApplication2;
import com.melvilia.toparcade.reveiver.CIMPushMessageReceiver;
import com.melvilia.toparcade.tools.Logger;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public CrashHandler(Context context) {
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("CrashHandler", "Uncaught exception in thread " + t.getName(), e);
        Logger.d("cancelReceiverAndDestroyIM");
        // DONT_KILL_APP keeps this component change from killing the process, so the later cleanup
        // steps still run.
        MyApplication2.getContext().getPackageManager().setComponentEnabledSetting(new ComponentName(MyApplication2.getContext().getPackageName(), CIMPushMessageReceiver.class.getName()), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        AppDataManager.stopPush(MyApplication2.getContext());
        AppDataManager.setState(MyApplication2.getContext(), 10);
        MyApplication2.getInstance().finishAllActivities();
        // Status 0 ends the process here, so control never goes back to any other
        // uncaught-exception handler.
        System.exit(0);

    }
}
