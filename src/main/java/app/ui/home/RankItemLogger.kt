/*
 * Stores a tapped row's position in the fragment's selectedPosition and logs it, whichever view in
 * the row was tapped.
 */
package app.ui.home

import android.view.View
import app.callback.ItemClickCallback
import com.melvilia.toparcade.tools.Logger

class RankItemLogger(private val fragment: WalletDollCurrencyFragment) : ItemClickCallback {
    override fun onItemClick(v: View, position: Int) {
        Logger.d("onItemClick position = $position")
        fragment.selectedPosition = position
    }
}
