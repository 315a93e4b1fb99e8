/*
 * Opens the wallet activity with argument 0 for any item tap, whatever view or position was
 * tapped.
 */
package app.ui.home

import android.view.View
import app.callback.ItemClickCallback
import com.melvilia.toparcade.tools.ActivityHelper

class WalletOpenListener(private val fragment: CouponFragment) : ItemClickCallback {
    override fun onItemClick(v: View, position: Int) {
        ActivityHelper.toWalletActivity(fragment.requireContext(), 0)
    }
}
