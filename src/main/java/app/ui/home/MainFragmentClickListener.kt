/*
 * Opens the activity tied to a tapped menu row of MineFragment, dropping rapid repeat taps.
 */
package app.ui.home

import android.view.View
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ClickUtil
import app.callback.ItemClickCallback
import app.currency.MineMenuItem

class MainFragmentClickListener(private val mainFragment: MineFragment) : ItemClickCallback {

    override fun onItemClick(v: View, position: Int) {
        if (ClickUtil.isFastClick()) return

        if (v.id == R.id.rl) {
            // position is matched to MineMenuItem.id; with no match, null is passed as the
            // activity class.
            ActivityHelper.mainFragmentToActivity(mainFragment.requireContext(),
                MineMenuItem.values().find { it.id == position }?.activityClass)
        }
    }
}
