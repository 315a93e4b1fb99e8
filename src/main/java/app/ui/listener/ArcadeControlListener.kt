/*
 * Relays game-screen control events to ArcadeActivity: the toggle pauses or resumes the live
 * player's audio, a count change either turns automatic coin insertion off or asks to turn it on,
 * and an index selection is passed on unchanged.
 */
package app.ui.listener

import app.callback.SelectionCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.ArcadeActivity

class ArcadeControlListener(private val activity: ArcadeActivity) : SelectionCallback {

    override fun onToggle(checked: Boolean) {
        if (!checked) {
            activity.livePlayer!!.pauseAudio()
        } else {
            activity.livePlayer!!.resumeAudio()
        }
    }

    override fun onCountChanged(count: Int) {
        // When auto-coin is already on, the same event switches it off, so the balance check below
        // applies only to switching it on.
        if (activity.isAutoCoin) {
            ToastUtil.showMessage(activity.context, "关闭自动投币中...")
            activity.sendGameControl(12, count)
            return
        }

        val rewardCount = activity.tvCoin.text.toString().toInt()
        // Example: a balance of 5 against a gemstoneCount of 10 shows the warning and sends
        // nothing, while a balance of 10 or more goes on to send the request.
        if (rewardCount < activity.gemstoneCount) {
            ToastUtil.showMessage(activity.context, activity.getString(R.string.game_recharge_reward_name) + "少于" + activity.gemstoneCount + "，无法开启自动投币")
            return
        }

        activity.sendGameControl(11, count)
    }

    override fun onIndexSelected(index: Int) {
        activity.sendGameControl(13, index)
    }
}
