/*
 * Checks the persistent-connection ("CIM") link and forces a reconnect when it looks broken, then
 * decides whether a user may enter a machine room. checkCimStatus reads the service pid, the
 * connection flag, whether the service exists and the stored "KEY_UID", logs them and calls
 * CimListenerHelper.check. If any check fails, it sets state 4 and calls connectCim. It is
 * @Synchronized, so concurrent callers run one at a time. isAllowEntryRoomCheck always runs that
 * check before judging the room entry.
 */
package com.melvilia.toparcade.tools

import android.text.TextUtils
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.data.bean.UserInfo
import app.manager.AppDataManager
import com.melvilia.toparcade.socket.CIMCacheProvider
import support.app.core.util.CimListenerHelper
import java.util.HashMap

object StatusCheck {
    @JvmStatic
    @Synchronized
    fun checkCimStatus() {
        val svPid: Int = CIMHelper.lookupCIMProcessPid(MyApplication2.getContext())
        val isConnected: Boolean = AppDataManager.isConnected(MyApplication2.getContext())
        val isServiceExisted: Boolean = CIMHelper.isServiceExisted(MyApplication2.getContext())
        val uid: String? = CIMCacheProvider.getString(MyApplication2.getContext(), "KEY_UID")
        Logger.d("checkCimStatus() isConnected : $isConnected , isServiceExisted : $isServiceExisted ,pid : $svPid ,uid : $uid")
        CimListenerHelper.check()
        Logger.d("checkCimStatus() cimListeners : " + Unit)
        CimListenerHelper.check()
        // Reconnect unless connected, the service runs, the process is found and a uid is stored
        if (!isConnected || !isServiceExisted || svPid == -123456 || TextUtils.isEmpty(uid)) {
            // The old process is killed before reconnecting, but only when the pid lookup returned
            // a value other than -123456.
            if (svPid != -123456) {
                CIMHelper.killProcess(svPid)
            }
            Logger.d("checkCimStatus() reConnectCim")
            AppDataManager.setState(MyApplication2.getContext(), 4)
            CIMHelper.connectCim()
        }
    }

    /**
     * Returns "isAllow" = "false" plus a "tipStr" message for the first failed rule, checking
     * userStatus 0 before an empty machineLiveUrl. On success the map holds only "isAllow" =
     * "true".
     */
    fun isAllowEntryRoomCheck(userInfo: UserInfo, machineDetail: MachineClassification.MachineDetail): Map<String, String> {
        checkCimStatus()
        val map: MutableMap<String, String> = HashMap()
        map["isAllow"] = "false"
        if (userInfo.userStatus == 0) {
            map["tipStr"] = "已被禁止进入房间"
            return map
        }
        if (TextUtils.isEmpty(machineDetail.machineLiveUrl)) {
            map["tipStr"] = "机器数据错误,进入房间失败"
            return map
        }
        map.clear()
        map["isAllow"] = "true"
        return map
    }
}
