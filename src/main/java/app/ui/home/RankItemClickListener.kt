package app.ui.home

import android.view.View
import app.callback.RecyclerViewClickListener
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.SPUtil

class RankItemClickListener(private val fragment: HeroicRankFragment3) : RecyclerViewClickListener {

    override fun onItemClick(v: View, position: Int) {
        // Fast repeat taps are dropped to avoid sending duplicate thumb requests.
        if (!ClickUtil.isFastClick()) {
            when (v.id) {
                R.id.rl -> {
                    val machineId = fragment.dayRankList[position].machineId
                    fragment.openMachine(machineId)
                }
                R.id.tv_thumb -> {
                    // Sends the toggled state: "0" to undo an existing thumb, "1" to add one. The
                    // local row changes only after RankThumbCallback gets a success.
                    fragment.topArcadeRequest.thumbRank("3", "0",
                        if (fragment.dayRankList[position].isThumbedUp == 1) "0" else "1",
                        SPUtil.getUserId(fragment.requireContext()), fragment.dayRankList[position].rankUserId, 
                        RankThumbCallback(fragment, position)
                    )
                }
            }
        }
    }
}
