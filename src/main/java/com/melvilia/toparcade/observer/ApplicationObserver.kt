/*
 * Logs each lifecycle event that reaches the annotated methods once an instance is added to a
 * Lifecycle, and does real work only on ON_RESUME. On resume it reads the enabled state of
 * CIMPushMessageReceiver, resets it to the manifest default if it was set to anything else, and
 * logs the state before and after. It then calls StatusCheck.checkCimStatus unless
 * MyApplication2's activity list is null or empty or its first entry is the login or start screen.
 * Each step uses MyApplication2.context!!, so that context must be set before the first ON_RESUME.
 */
package com.melvilia.toparcade.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import android.content.ComponentName
import android.content.pm.PackageManager
import android.text.TextUtils

import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.reveiver.CIMPushMessageReceiver
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.StatusCheck

/**
 * @Description: jetpack 新库 来做声明周期管理
 */
class ApplicationObserver : LifecycleObserver {


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Logger.i("Application onCreate")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Logger.i("Application onStart")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Logger.i("Application onResume")
        Logger.d("initReceiver")
        // The component is named by the app's own package plus the receiver's fully qualified
        // class name, and the logged value is a PackageManager COMPONENT_ENABLED_STATE_* constant.
        Logger.d("getComponentEnabledSetting : " + MyApplication2.context!!.packageManager
                            .getComponentEnabledSetting(
                            ComponentName(
                                        MyApplication2.context!!.packageName,
                                        CIMPushMessageReceiver::class.java.name))
        )

        // 0 is COMPONENT_ENABLED_STATE_DEFAULT, so a receiver explicitly enabled or disabled is
        // put back to its manifest setting; if it is already default, nothing is written.
        if (MyApplication2.context!!.packageManager
                             .getComponentEnabledSetting(ComponentName(
                                MyApplication2.context!!.packageName,
                                CIMPushMessageReceiver::class.java.name))
                    != 0) {
            // DONT_KILL_APP keeps the running process alive while the component state changes.
            MyApplication2.context!!.packageManager
                         .setComponentEnabledSetting(ComponentName(
                            MyApplication2.context!!.packageName,
                            CIMPushMessageReceiver::class.java.name),
                        PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                        PackageManager.DONT_KILL_APP)
            Logger.d("getComponentEnabledSetting : " + MyApplication2.context!!.packageManager
                                .getComponentEnabledSetting(ComponentName(
                                        MyApplication2.context!!.packageName,
                                        CIMPushMessageReceiver::class.java.name)))
        }
        // localClassName is relative to the app package, hence the "ui.activity." prefixes. Only
        // entry 0 is compared: "ui.activity.LoginActivity" there skips the check, while
        // "MainActivity2" lets it run.
        if (MyApplication2.getInstance().activity != null && !MyApplication2.getInstance().activity
                               .isEmpty()) {
            if (MyApplication2.getInstance().activity.size > 0 &&
                    !TextUtils.equals(MyApplication2.getInstance()
                                        .activity[0].localClassName, "ui.activity.LoginActivity") &&
                    !TextUtils.equals(MyApplication2.getInstance()
                                        .activity[0].localClassName, "ui.activity.AppStartActivity")
            ) {
                Logger.d("Application onResume checkCimStatus")
                StatusCheck.checkCimStatus()
            }
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Logger.i("Application onPause")
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Logger.i("Application onStop")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Logger.i("Application onDestroy")
    }
}
