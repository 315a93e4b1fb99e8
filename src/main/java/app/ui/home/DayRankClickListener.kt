/*
 * Handles taps in the day ranking of HeroicRankFragment2: a tap on tv_thumb sends a like toggle
 * through thumbRank for that entry's user, and a tap on rl opens the entry's machine. The bean and
 * its adapter row change only once the request reports success, so a failed request leaves the row
 * unchanged.
 */
package app.ui.home

import android.view.View
import app.callback.ItemClickCallback
import app.callback.UniversalMessageCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.SPUtil

class DayRankClickListener(private val fragment: HeroicRankFragment2) : ItemClickCallback {
    override fun onItemClick(v: View, position: Int) {
        // Taps that ClickUtil judges too fast are dropped before any request is built.
        if (ClickUtil.isFastClick()) return
        when (v.id) {
            R.id.tv_thumb -> {
                // The third argument is the state asked for: "0" when isLike is already 1,
                // otherwise "1".
                fragment.topArcadeRequest.thumbRank(
                    "2",
                    "0",
                    if (fragment.dayRanks[position].isLike == 1) "0" else "1",
                    SPUtil.getUserId(fragment.requireContext()),
                    fragment.dayRanks[position].userId,
                    object : UniversalMessageCallback {
                        override fun onSuccess(bean: UniversalBean?) {
                            // Mirrors the toggle locally: isLike 1 with likeNum 7 becomes 0 with
                            // 6, and isLike 0 with likeNum 7 becomes 1 with 8.
                            if (fragment.dayRanks[position].isLike == 1) {
                                fragment.dayRanks[position].likeNum = fragment.dayRanks[position].likeNum - 1
                                fragment.dayRanks[position].isLike = 0
                            } else {
                                fragment.dayRanks[position].likeNum = fragment.dayRanks[position].likeNum + 1
                                fragment.dayRanks[position].isLike = 1
                            }
                            fragment.dayAdapter.updateRankBean(position, fragment.dayRanks[position])
                        }

                        override fun onError(i: Int) {
                        }

                        override fun onError(i: Int, s: String?) {
                        }
                    }
                )
            }

            R.id.rl -> {
                fragment.openMachine(fragment.dayRanks[position].machineId)
            }
        }
    }

}
