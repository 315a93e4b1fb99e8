/*
 * Handles taps on LotteryCompleteFragment2's ranking rows. It drops rapid repeat clicks, and for a
 * tap on the view with id rl it opens the machine at that position in fragment.rankList.
 */
package app.ui.home

import android.view.View
import app.callback.ItemClickCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.ClickUtil

class RankItemClickListener2(private val fragment: LotteryCompleteFragment2): ItemClickCallback {
    override fun onItemClick(view: View, position: Int) {
        // 过滤快速重复点击
        if (ClickUtil.isFastClick()) {
            return
        }

        when (view.id) {
            R.id.rl -> {
                val machineId = fragment.rankList[position].machineId
                fragment.openMachine(machineId)
            }

        }

    }
}
