/*
 * Handles the result of a lottery exchange for LotteryCurrencyFragment. Success shows a dialog
 * with the coins gained and the scaled lottery amount, and failure shows a retry toast.
 */
package app.ui.home

import app.callback.ExchangeLotteryCallback
import com.melvilia.toparcade.data.bean.ExchangeLottery
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.ExchangeLotterySuccessDialog

class ExchangeLotteryResultCallback(private var fragment: LotteryCurrencyFragment) : ExchangeLotteryCallback {
    override fun onSuccess(exchangeLottery: ExchangeLottery?) {
        val dialog =
            ExchangeLotterySuccessDialog(fragment.requireContext())
        // The second figure is the typed amount times noblePrivilegeValue, truncated, so 10 and
        // 1.5 give "+15". Non-numeric text throws here.
        dialog.setContentText(
            "+" + exchangeLottery!!.coinNum,
            "+" + (fragment.etContent.text.toString()
                .toInt() * fragment.userInfo.noblePrivilegeValue)
                .toInt()
        )

        dialog.show()
    }

    override fun onError(errorCode: Int) {
        ToastUtil.showMessage(fragment.requireContext(), "兑换失败，请重试")
    }
}
