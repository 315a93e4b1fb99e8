package app.ui.home

import android.view.View
import app.callback.ItemClickCallback
import app.callback.UniversalMessageCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.SPUtil

/**
 * Handles the month ranking the way the day and week listeners handle theirs: tv_thumb toggles the
 * like on the entry at position via thumbRank, rl opens its machine, and monthRanks and
 * monthAdapter change only in onSuccess.
 */
class MonthRankClickListener(private val fragment: HeroicRankFragment2) : ItemClickCallback {
    override fun onItemClick(v: View, position: Int) {
        // A fast repeat tap returns here, so no second thumbRank request is sent.
        if (ClickUtil.isFastClick()) return

        when (v.id) {
            R.id.tv_thumb -> {
                // Sends "0" to undo a like already held (isLike 1) and "1" to add one.
                fragment.topArcadeRequest.thumbRank(
                    "2",
                    "2",
                    if (fragment.monthRanks[position].isLike == 1) "0" else "1",
                    SPUtil.getUserId(fragment.requireContext()),
                    fragment.monthRanks[position].userId,
                    object : UniversalMessageCallback {
                        // Failures are swallowed: no message is shown, and the entry keeps its
                        // previous like state.
                        override fun onError(i: Int, s: String?) {
                        }

                        override fun onSuccess(bean: UniversalBean?) {
                            // Example: an entry with isLike 0 and likeNum 3 ends with isLike 1 and
                            // likeNum 4, and its row is then redrawn through updateRankBean.
                            if (fragment.monthRanks[position].isLike == 1) {
                                fragment.monthRanks[position].likeNum = fragment.monthRanks[position].likeNum - 1
                                fragment.monthRanks[position].isLike = 0
                            } else {
                                fragment.monthRanks[position].likeNum = fragment.monthRanks[position].likeNum + 1
                                fragment.monthRanks[position].isLike = 1
                            }
                            fragment.monthAdapter.updateRankBean(position, fragment.monthRanks[position])
                        }

                        override fun onError(i: Int) {
                        }
                    }
                )
            }

            R.id.rl -> {
                fragment.openMachine(fragment.monthRanks[position].machineId)
            }
        }
    }
}
