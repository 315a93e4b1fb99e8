/*
 * One timer tick of LoginActivity's code countdown: decrements the seconds, posts a UI update, and
 * also posts a reset once the count reaches zero or below.
 */
package app.ui.listener

import com.melvilia.toparcade.ui.activity.LoginActivity
import java.util.TimerTask

class LoginCountdownTask(private val activity: LoginActivity) : TimerTask() {
    override fun run() {
        activity.countDownSeconds--
        activity.runOnUiThread(LoginCodeCountDownRunnable(activity))
        if (activity.countDownSeconds <= 0) {
            activity.runOnUiThread(LoginCodeResetRunnable(activity))
        }
    }
}
