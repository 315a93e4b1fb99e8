/*
 * Fills the fragment's recharge list from a fetched detail list, or shows an error toast carrying
 * the failure code.
 */
package app.ui.home

import app.callback.RechargeDetailListCallback
import com.melvilia.toparcade.data.bean.RechargeDetail
import app.util.ArcadeUtil

class RechargeDetailsHandler(private val fragment: WalletDollCurrencyFragment) : RechargeDetailListCallback {
    override fun onSuccess(details: MutableList<RechargeDetail>?) {
        // The same list becomes rechargeList and is copied into the adapter's items, replacing the
        // old rows; a null result throws here.
        fragment.rechargeList = details!!
        fragment.mWalletTabGameCurrencyAdapter.items.clear()
        fragment.mWalletTabGameCurrencyAdapter.items.addAll(details)
        fragment.mWalletTabGameCurrencyAdapter.notifyDataSetChanged()
    }

    override fun onError(i: Int) {
        ArcadeUtil.showErrorToast(
            i,
            "加载列表失败，请重试 ",
            fragment.requireContext()
        )
    }
}
