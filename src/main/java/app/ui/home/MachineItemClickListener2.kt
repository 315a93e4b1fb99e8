/*
 * Routes taps on HomeFragment's machine list. The fast-start button asks the server to quick-start
 * using the tapped machine's id, and the row or name opens that machine's room.
 */
package app.ui.home

import android.view.View
import app.callback.ItemClickCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.ui.home.HomeFragment

class MachineItemClickListener2(private var fragment: HomeFragment) : ItemClickCallback{
    override fun onItemClick(v: View, position: Int) {
        // Taps that ClickUtil reports as too quick are dropped before any request is sent.
        if (ClickUtil.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.tv_fast_start -> {
                val machineInfo = fragment.machines[position]
                val machineId = machineInfo.id
                fragment.api().findQuickStartMachines(SPUtil.getUserId(fragment.requireContext()), machineId, MachineStartCallback(fragment, machineId))
            }
            R.id.rl_item, R.id.tv_machine -> HomeFragment.enterMachineRoom(fragment, position)
            else -> {}
        }
    }

}
