/*
 * Tick listener tied to one MyApplication2, whose activity list it reads on every tick. It does
 * nothing when the list is empty or when the first activity is the login or start screen;
 * otherwise it logs and runs the status check.
 */
package app.timer;

import android.app.Activity;
import android.text.TextUtils;

import app.callback.TimeTickMonitor;

import com.melvilia.toparcade.base.MyApplication2;
import com.melvilia.toparcade.tools.Logger;
import com.melvilia.toparcade.tools.StatusCheck;

/**
 * 计时回调：当前首个页面不是登录页或启动页时检查CIM状态
 */
public class StatusTicker implements TimeTickMonitor.TimeTickListener {

    public final MyApplication2 application;

    public StatusTicker(MyApplication2 application) {
        this.application = application;
    }

    @Override
    public void onTimeTick() {
        // Only the activity at index 0 is compared. getLocalClassName drops the application
        // package prefix, which is why the names compared against begin with ui.activity.
        if (application.getActivity().size() > 0) {
            //登录页和启动页不做检查
            if (TextUtils.equals(((Activity) application.getActivity().get(0)).getLocalClassName(), "ui.activity.LoginActivity")
                    || TextUtils.equals(((Activity) application.getActivity().get(0)).getLocalClassName(), "ui.activity.AppStartActivity")) {

                return;
            }

            Logger.d("onTick");
            StatusCheck.checkCimStatus();

        }

    }
}
