/*
 * Handles pay-result messages on the given Looper for WalletDollCurrencyFragment. A message with
 * what 1 carries a result map, which is wrapped in PayResult; when its status equals "9000", a
 * success toast is shown and the recharge dialog is closed if it is showing.
 */
package app.ui.home

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.melvilia.toparcade.data.bean.PayResult
import com.melvilia.toparcade.tools.ToastUtil

class PayResultHandler(private val fragment: WalletDollCurrencyFragment, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when(msg.what){
            1->{
                // msg.obj must be a Map; any other object makes this cast throw.
                val payResult = PayResult(msg.obj as Map<String?, String?>)
                val result = payResult.result
                val resultStatus = payResult.resultStatus
                // Other statuses, like other what values, end here without any message.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.showMessage(fragment.context, "支付成功")
                    if (fragment.rechargePayDialog != null && fragment.rechargePayDialog!!.isShowing) {
                        fragment.rechargePayDialog!!.dismiss()
                    }
                }
            }
        }
    }
}
