/*
 * Loads recharge options into WalletGameCurrencyFragment by storing the list on the fragment and
 * replacing all adapter items with it; a failure shows a toast with the error code.
 */
package app.ui.home

import app.callback.RechargeDetailListCallback
import com.melvilia.toparcade.data.bean.RechargeDetail
import com.melvilia.toparcade.tools.ToastUtil

class RechargeDetailCallback(private val fragment: WalletGameCurrencyFragment) : RechargeDetailListCallback {
    override fun onSuccess(details: List<RechargeDetail>?) {
        // A null list throws here, before the adapter is touched.
        fragment.rechargeList = details!!
        fragment.mWalletTabGameCurrencyAdapter.apply {
            items.clear()
            items.addAll(details)
            notifyDataSetChanged()
        }
    }

    override fun onError(errorCode: Int) {
        ToastUtil.showMessage(fragment.requireContext(), "加载列表失败，请重试 $errorCode")
    }
}
