/*
 * Receives payment results posted to the given Looper. Only messages with what equal to 1 are
 * acted on, and their obj is expected to hold the result map.
 */
package app.ui.listener

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.melvilia.toparcade.data.bean.PayResult
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.GroupTogetherActivity

@SuppressLint("HandlerLeak")
class PayResultHandler(private val activity: GroupTogetherActivity, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == 1) {
            // The map is wrapped in PayResult. A status of "9000" shows a success toast, closes
            // rechargePayDialog if it is showing and reloads the group rules. Any other status
            // gives no feedback.
            val payResult = PayResult(msg.obj as Map<String?, String?>)
            val resultInfo: String = payResult.result
            val resultStatus: String = payResult.resultStatus
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtil.showMessage(activity.context, "支付成功")
                if (activity.rechargePayDialog != null && activity.rechargePayDialog!!.isShowing) {
                    activity.rechargePayDialog!!.dismiss()
                }
                activity.loadGroupRules()
            }
        }
    }
}
