/*
 * Handles taps on rows of HeroicRankFragment's week list. A tap on the row opens that row's
 * machine, and a tap on the thumb toggles the like through topArcadeRequest.thumbRank. Only a
 * successful reply changes the row's like flag and count, and the adapter then redraws that
 * position.
 */
package app.ui.home

import android.view.View
import app.callback.ItemClickCallback
import app.callback.UniversalMessageCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.SPUtil

/**
 * 豪气榜week榜条目点击：进入机器或点赞
 */
class WeekItemClickListener(private val fragment: HeroicRankFragment) : ItemClickCallback {
    override fun onItemClick(v: View, position: Int) {
        // Returns early when ClickUtil.isFastClick() reports a rapid repeat tap.
        if (ClickUtil.isFastClick()) return
        when (v.id) {
            R.id.rl -> fragment.openMachine(fragment.weekRanks[position].machineId)

            R.id.tv_thumb -> {
                val rankBean = fragment.weekRanks[position]
                // The third argument is the new state being asked for: "0" when the row is already
                // liked, "1" otherwise.
                fragment.topArcadeRequest.thumbRank(
                    "0", "1", if (rankBean.isLike == 1) "0" else "1",
                    SPUtil.getUserId(fragment.requireContext()), rankBean.userId,
                    object : UniversalMessageCallback {
                        override fun onSuccess(universalBean: UniversalBean?) {
                            // Flips the local state. For example, a liked row with 12 likes
                            // becomes unliked with 11.
                            if (rankBean.isLike == 1) {
                                rankBean.likeNum = rankBean.likeNum - 1
                                rankBean.isLike = 0
                            } else {
                                rankBean.likeNum = rankBean.likeNum + 1
                                rankBean.isLike = 1
                            }
                            fragment.weekAdapter.updateRankBean(position, rankBean)
                        }

                        // Failures leave the row as it was.
                        override fun onError(i: Int) {}
                        override fun onError(i: Int, s: String?) {}
                    })
            }
        }
    }
}
