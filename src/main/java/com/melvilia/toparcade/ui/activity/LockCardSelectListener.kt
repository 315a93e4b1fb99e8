/*
 * Handles a lock card picked in ArcadeActivity. The card is refused outside a game or during a
 * charter; otherwise auto modes are switched off and the card is sent to the server.
 */
package com.melvilia.toparcade.ui.activity

import app.callback.LockCardCallback
import app.ui.listener.LockCardCallback2

import com.melvilia.toparcade.data.bean.LockCardInfo
import com.melvilia.toparcade.tools.ToastUtil

class LockCardSelectListener(val activity: ArcadeActivity) : LockCardCallback {
    override fun onLockCardSelected(lockCardInfo: LockCardInfo) {
        if (!activity.isLotteryExchange) {
            ToastUtil.showMessage(activity.context, "游戏中才可使用锁机卡")
            return
        }
        if (activity.isCharter) {
            ToastUtil.showMessage(activity.context, "使用包机卡中不可使用锁机卡")
            return
        }
        // Each active auto mode gets its own control command before the lock request; the reply
        // arrives in LockCardCallback2.
        if (activity.isAutoCoin) {
            activity.sendGameControl(12, 0)
        }
        if (activity.isAutoLaunch) {
            activity.sendGameControl(14, 0)
        }
        activity.topArcadeRequest.useLockCard(
            activity.userInfo.userId,
            activity.machineDetail.machineId,
            lockCardInfo.id,
            LockCardCallback2(activity)
        )
    }
}
