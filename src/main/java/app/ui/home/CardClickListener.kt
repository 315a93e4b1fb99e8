/*
 * Handles taps on ranking list items: rapid repeat taps are ignored, and a tap on the row view
 * opens the machine of that ranking entry.
 */
package app.ui.home

import android.view.View
import app.callback.ItemClickCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.ClickUtil

/**
 * 排行列表项的点击监听
 * @param owner 列表所在的fragment
 * */
class CardClickListener(private val owner: LotteryCompleteFragment) : ItemClickCallback {

    override fun onItemClick(view: View, position: Int) {
        if (ClickUtil.isFastClick()) return

        if (view.id == R.id.rl) {
            // The position indexes rankBeans directly, so that list has to stay in the same order
            // as the adapter's rows.
            val machineId = owner.rankBeans[position].machineId
            owner.openMachine(machineId)
        }
    }

}
