package com.melvilia.toparcade.base

import androidx.lifecycle.ProcessLifecycleOwner

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Process

import app.callback.TimeTickMonitor
import app.timer.StatusTicker

import com.melvilia.toparcade.observer.ApplicationObserver

import java.util.ArrayList
import com.melvilia.toparcade.tools.ScreenMeasureTool

/**
 * The application: keeps the context and the list of open activities, and checks the push
 * connection on every minute tick.
 */
class MyApplication2 : Application() {
    /**
     * The open activities in the order they were opened; each screen adds itself when created and
     * removes itself when destroyed. activity and activities are the same list.
     */
    @JvmField
    val activityList: MutableList<Activity>

    init {
        activityList = ArrayList<Activity>()
    }

    val activity: MutableList<Activity>
        get() = activityList

    val activities: MutableList<Activity>
        get() = activityList

    fun addActivity(activity: Activity) {
        activityList.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityList.remove(activity)
    }

    /**
     * Finishes every open activity and empties the list.
     */
    fun finishAllActivities() {
        for (openActivity in ArrayList(activityList)) {
            openActivity.finish()
        }
        activityList.clear()
    }

    /**
     * Finishes every open activity, then ends the process.
     */
    fun exitApp() {
        finishAllActivities()
        Process.killProcess(Process.myPid())
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        application = this
        ScreenMeasureTool.setUpContext(this)
        // register the application-wide lifecycle observer
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver())
        // check the push connection once a minute
        TimeTickMonitor(this).registerListener(StatusTicker(this))
    }

    companion object {
        private var appContext: Context? = null
        private var application: MyApplication2? = null

        /**
         * context stays null until onCreate has run, so reading it earlier yields null.
         */
        val context: Context?
            @JvmName("context") get() = appContext

        val instance: MyApplication2
            @JvmName("instance") get() = application!!

        @JvmStatic
        fun getContext(): Context = appContext!!

        @JvmStatic
        fun getInstance(): MyApplication2 = application!!
    }
}
