/*
 * Controls a socket push service and the process it runs in. connectCim writes the server host,
 * the port and two false flags into CIMCacheProvider, drops any cached KEY_UID, and then asks
 * AppDataManager to start CIMPushService with a create-connection action; stopCIMPushService stops
 * the same service. isServiceExisted and lookupCIMProcessPid query ActivityManager by class name
 * and by process name, and lookupProcess reads the calling process's own name from procfs.
 */
package com.melvilia.toparcade.tools

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.text.TextUtils
import android.util.Log
import app.manager.AppDataManager
import app.main.util.log.LogConfig
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.socket.CIMCacheProvider
import com.melvilia.toparcade.socket.CIMPushService
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

object CIMHelper {

    /**
     * 启动IM即时通讯SOCKET
     */
    fun connectCim() {
        val context = MyApplication2.getContext()
        if (!TextUtils.isEmpty("203.0.113.10")) {
            CIMCacheProvider.putString(context, "KEY_CIM_SERVER_HOST", "203.0.113.10")
            CIMCacheProvider.putString(context, "KEY_CIM_SERVER_PORT", 23456.toString())
            // Both flags are written as false on every connect, so any values left by an earlier
            // stop are overwritten before the start request is sent.
            CIMCacheProvider.putBoolean(context, "KEY_CIM_DESTROYED", false)
            CIMCacheProvider.putBoolean(context, "KEY_MANUAL_STOP", false)
            CIMCacheProvider.remove(context, "KEY_UID")
            val service = Intent(context, CIMPushService::class.java)
            service.action = "ACTION_CREATE_CIM_CONNECTION"
            AppDataManager.startService(context, service)
        } else {
            if (LogConfig.instance.isDebug) Log.d("CIM", "INVALID SOCKET ADDRESS -> HOST:203.0.113.10 PORT:23456")
        }
    }

    /**
     * 是否在运行状态
     */
    fun isServiceExisted(context: Context): Boolean {
        var status = false
        val myManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE as the limit asks for every running service the system reports.
        val runningService = myManager.getRunningServices(Int.MAX_VALUE)
        if (runningService.size <= 0) {
            return false
        }
        // The whole list is scanned without breaking; once a matching class name sets status, it
        // stays true.
        runningService.forEach {
            if (it.service.className.toString() == "com.melvilia.toparcade.socket.CIMPushService") {
                status = true
            }
        }
        return status
    }

    /**
     * 销毁IM即时通讯SOCKET
     */
    fun stopCIMPushService(context: Context) {
        context.stopService(Intent(context, CIMPushService::class.java))
    }

    /**
     * 杀掉即时通讯进程号
     */
    fun killProcess(mPid:Int){
        Logger.d("killProcess() pid : $mPid")
        Process.killProcess(mPid)
    }
    /**
     * 查找IM进行号
     */
    fun lookupCIMProcessPid(context: Context): Int {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val procList = activityManager.runningAppProcesses
        procList.forEach {
            // The pid of the first process with this exact name is returned.
            if (it.processName == "com.melvilia.toparcade:toparcade") {
                return it.pid
            }
        }
        // A fixed negative value comes back when no process matches, so callers must check for it
        // before passing the result to killProcess.
        return -123456
    }

    fun lookupProcess(): String {
        try {
            val file = File("/proc/" + Process.myPid() + "/" + "cmdline")
            val mBufferedReader = BufferedReader(FileReader(file))
            // /proc/<pid>/cmdline is NUL-separated and padded, so the trim strips NUL characters
            // as well as whitespace; a null readLine throws and lands in the catch.
            val pkgName = mBufferedReader.readLine().trim { it.isWhitespace() || it == '\u0000' }
            mBufferedReader.close()
            return pkgName
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

}
