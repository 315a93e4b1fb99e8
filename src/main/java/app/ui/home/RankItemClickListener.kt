/*
 * Routes clicks in HeroicRankFragment3's day rank list by the clicked view's id and skips rapid
 * repeats. A tap on the row opens that entry's machine, and a tap on the thumb button sends a like
 * request for that entry's user, with RankThumbCallback updating the row on success.
 */
package app.ui.home

import android.view.View
import app.callback.ItemClickCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.SPUtil

class RankItemClickListener(private val fragment: HeroicRankFragment3) : ItemClickCallback {

    override fun onItemClick(v: View, position: Int) {
        if (!ClickUtil.isFastClick()) {
            when (v.id) {
                R.id.rl -> {
                    val machineId = fragment.dayRankList[position].machineId
                    fragment.openMachine(machineId)
                }
                R.id.tv_thumb -> {
                    // The third argument follows the entry's current isLike, which
                    // RankThumbCallback flips once the server accepts the request.
                    fragment.topArcadeRequest.thumbRank("3", "0",
                        if (fragment.dayRankList[position].isLike == 1) "0" else "1",
                        SPUtil.getUserId(fragment.requireContext()), fragment.dayRankList[position].userId, 
                        RankThumbCallback(fragment, position)
                    )
                }
            }
        }
    }
}
