/*
 * Processes payment results posted to the given looper for an event detail screen. A message with
 * what 1 must carry a map that is wrapped in PayResult. Only status "9000" triggers a success
 * toast, a reload of the event detail and the closing of the recharge dialog. Every other status
 * or message code is ignored.
 */
package app.ui.listener

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.melvilia.toparcade.data.bean.PayResult
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.EventDetailActivity

class PayResultHandler2(private val activity: EventDetailActivity, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == 1) {
            // Unchecked cast; a non-map obj throws ClassCastException here.
            val obj = msg.obj as Map<String?, String?>
            val payResult = PayResult(obj)
            val result: String = payResult.getResult()
            val resultStatus: String = payResult.getResultStatus()

            // "9000" is the status of a successful payment
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtil.showMessage(activity, "支付成功")
                activity.loadEventDetail()
                // The dialog is dismissed only if it exists and is showing.
                if (activity.rechargePayDialog != null && activity.rechargePayDialog!!.isShowing) {
                    activity.rechargePayDialog!!.dismiss()
                }
            }
        }
    }
}
