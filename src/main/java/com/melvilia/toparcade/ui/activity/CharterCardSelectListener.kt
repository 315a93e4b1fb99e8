/*
 * Handles a charter card picked in ArcadeActivity. It checks queue and game state, then rejoins
 * the game with the card.
 */
package com.melvilia.toparcade.ui.activity

import app.callback.CharterCardCallback

import com.melvilia.toparcade.data.bean.CharterCardInfo
import com.melvilia.toparcade.tools.ToastUtil

class CharterCardSelectListener(val activity: ArcadeActivity) : CharterCardCallback {
    override fun onCharterCardSelected(charterCardInfo: CharterCardInfo) {
        // && binds tighter than ||, so an empty queue (queueSize 0) passes on its own; otherwise
        // the user must be queued at position 0 with queueState not 1.
        if (activity.mQueueCurNo == 0 && activity.isQueued && activity.queueState != 1 || activity.queueSize == 0) {
            if (activity.isCharter) {
                ToastUtil.showMessage(activity.context, "正在使用包机卡")
                return
            }
            if (activity.isLotteryExchange) {
                ToastUtil.showMessage(activity.context, "结算后才可以使用包机卡")
                return
            }
            activity.charterCardInfo = charterCardInfo
            activity.releasePlayer()
            // Releases the player first, then joins with the card id; the dialog is dismissed only
            // on this path.
            activity.joinGame(10.toString(), activity.charterCardInfo!!.id)
            activity.charterCardDialog!!.dismiss()
            return
        }
        ToastUtil.showMessage(activity.context, "排队到您才可使用包机卡")
    }
}
