/*
 * Receives payment results on the given looper. For messages whose what is 1 and whose status is
 * success, it shows a toast and closes the recharge dialog.
 */
package app.ui.home

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.melvilia.toparcade.data.bean.PayResult
import com.melvilia.toparcade.tools.ToastUtil

class PaymentResultHandler(
    val host: WalletGameCurrencyFragment,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == 1) {
            // msg.obj must be a String map; any status other than 9000 is ignored silently.
            val payResult = PayResult(msg.obj as Map<String?, String?>)
            val resultInfo: String = payResult.getResult()
            val resultStatus: String = payResult.getResultStatus()

            when (resultStatus) {
                "9000" -> {
                    // 返回码为 9000，则代表支付成功
                    ToastUtil.showMessage(host.context, "支付成功")
                    // The dialog is closed only if it exists and is still showing.
                    if (host.rechargePayDialog != null) {
                        if (host.rechargePayDialog!!.isShowing) {
                            host.rechargePayDialog!!.dismiss()
                        }
                    }
                }
            }
        }

    }
}
