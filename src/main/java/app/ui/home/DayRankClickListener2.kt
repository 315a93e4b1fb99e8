/*
 * Handles taps on HeroicRankFragment's day-rank rows. The row itself opens the ranked machine, and
 * the thumb toggles the like. A like change is sent to the server first and only applied to the
 * row bean and adapter on success, so a failed request leaves the row unchanged.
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
 * 豪气榜day榜条目点击：进入机器或点赞
 */
class DayRankClickListener2(private val fragment: HeroicRankFragment) : ItemClickCallback {
    override fun onItemClick(v: View, position: Int) {
        if (ClickUtil.isFastClick()) return
        when (v.id) {
            // position indexes fragment.dayRanks directly, so that list must match the adapter's
            // rows.
            R.id.rl -> fragment.openMachine(fragment.dayRanks[position].machineId)

            R.id.tv_thumb -> {
                val rankBean = fragment.dayRanks[position]
                // The third argument is the new state: "0" unlikes an already liked row, "1" likes
                // it. For example, isLike 1 sends "0".
                fragment.topArcadeRequest.thumbRank(
                    "0", "0", if (rankBean.isLike == 1) "0" else "1",
                    SPUtil.getUserId(fragment.requireContext()), rankBean.userId,
                    object : UniversalMessageCallback {
                        override fun onSuccess(universalBean: UniversalBean?) {
                            // The bean is flipped in place. For example, a liked row with likeNum
                            // 5 becomes likeNum 4 and isLike 0.
                            if (rankBean.isLike == 1) {
                                rankBean.likeNum = rankBean.likeNum - 1
                                rankBean.isLike = 0
                            } else {
                                rankBean.likeNum = rankBean.likeNum + 1
                                rankBean.isLike = 1
                            }
                            fragment.dayAdapter.updateRankBean(position, rankBean)
                        }

                        // Errors are ignored, so the bean and the row keep their previous state.
                        override fun onError(i: Int) {}
                        override fun onError(i: Int, s: String?) {}
                    })
            }
        }
    }
}
