/*
 * Serves the week ranking of HeroicRankFragment2 through weekRanks and weekAdapter: a tap on
 * tv_thumb asks thumbRank to flip the like on that entry's user, and a tap on rl opens the entry's
 * machine by machineId.
 */
package app.ui.home

import android.view.View
import app.callback.ItemClickCallback
import app.callback.UniversalMessageCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.SPUtil

class WeekRankClickListener(private val fragment: HeroicRankFragment2) : ItemClickCallback {
    override fun onItemClick(v: View, position: Int) {
        // ClickUtil.isFastClick() filters out repeated taps before the request is built.
        if (ClickUtil.isFastClick()) return

        when (v.id) {
            R.id.tv_thumb -> {
                // The like argument inverts the current isLike: 1 sends "0", any other value sends
                // "1".
                fragment.topArcadeRequest.thumbRank(
                    "2",
                    "1",
                    if (fragment.weekRanks[position].isLike == 1) "0" else "1",
                    SPUtil.getUserId(fragment.requireContext()),
                    fragment.weekRanks[position].userId,
                    object : UniversalMessageCallback {
                        override fun onSuccess(bean: UniversalBean?) {
                            // The count moves by one in the same direction as the request: liked
                            // with 10 becomes unliked with 9, and the reverse.
                            if (fragment.weekRanks[position].isLike == 1) {
                                fragment.weekRanks[position].likeNum = fragment.weekRanks[position].likeNum - 1
                                fragment.weekRanks[position].isLike = 0
                            } else {
                                fragment.weekRanks[position].likeNum = fragment.weekRanks[position].likeNum + 1
                                fragment.weekRanks[position].isLike = 1
                            }
                            fragment.weekAdapter.updateRankBean(position, fragment.weekRanks[position])
                        }

                        // Neither error overload does anything, so a failed toggle leaves the row
                        // as it was.
                        override fun onError(i: Int) {
                        }

                        override fun onError(i: Int, s: String?) {
                        }
                    }
                )
            }

            R.id.rl -> {
                fragment.openMachine(fragment.weekRanks[position].machineId)
            }
        }
    }
}
