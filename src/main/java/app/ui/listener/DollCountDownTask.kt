/*
 * Ticks the doll game countdown on each timer run: it decrements the activity's counter and sends
 * UI work to the main thread. At 0 it starts the timeout handling, and at -10 it shows the catch
 * result if that dialog is still hidden.
 */
package app.ui.listener

import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.ui.activity.DollActivity
import java.util.TimerTask

internal class DollCountDownTask(private val activity: DollActivity) : TimerTask() {
    override fun run() {
        activity.countDownTime--
        Logger.d("倒计时：" + activity.countDownTime)
        activity.catchDollResultDialog.setSeconds()
        // The ticker is posted only while the count is 0 or above, so the countdown view stops
        // updating after the timeout.
        if (activity.countDownTime >= 0) {
            activity.tvDollCountDown.post(CountDownTicker(activity))
        }
        if (activity.countDownTime == 0) {
            activity.runOnUiThread(DollTimeoutTask(activity))
        }
        //倒计时结束10秒后结果弹窗仍未显示
        if (-10 == activity.countDownTime) {
            if (activity.catchDollResultDialog.isShowing) {
            } else {
                activity.runOnUiThread(DollCatchResultTask(activity))
            }
        }
    }
}
