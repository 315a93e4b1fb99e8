/*
 * Reacts to the verification-code request. On success it locks the get-code button, shows the sent
 * tip, and starts a countdown from 60 that a LoginCountdownTask on the activity's Timer ticks each
 * second. All countdown state lives on the activity. A failure with only a code shows a toast.
 */
package app.ui.listener

import android.view.View
import app.callback.UniversalMessageCallback
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.LoginActivity
import java.util.Timer

class LoginCodeCallback (private val activity: LoginActivity) : UniversalMessageCallback {
    override fun onSuccess(bean: UniversalBean?) {
        activity.tvGetCode.isClickable = false
        activity.tvSendVerificationCodeTip.visibility = View.VISIBLE
        Logger.d("startCountDown()")
        // Existing timer or task references are passed to cancelCountDown before being
        // overwritten, so a repeated request does not lose them.
        if (null != activity.countDownTimer || null != activity.countDownTask) {
            activity.cancelCountDown()
        }
        activity.countDownSeconds = 60
        activity.countDownTimer = Timer()
        activity.countDownTask = LoginCountdownTask(activity)
        // Delay 0 and period 1000 ms give the first tick at once; java.util.Timer runs the task on
        // its own background thread.
        activity.countDownTimer!!.schedule(activity.countDownTask, 0, 1000)
    }

    override fun onError(code: Int) {
        ToastUtil.showMessage(activity.mContext, "发送验证码失败，请重新获取验证码")
    }

    override fun onError(code: Int, message: String?) {

    }
}
