/*
 * Handles taps in HeroicRankFragment's month ranking. A tap on the row opens the entry's machine,
 * and a tap on the thumb sends a like toggle. VoteCallback changes the entry's isLike and likeNum
 * only after the request succeeds, then refreshes that row. Errors leave the entry as it was.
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
 * View Click Listener
 */
class MonthItemClickListener(private val monthRankFragment: HeroicRankFragment) : ItemClickCallback {
    /**
     * position indexes monthRanks directly, so it must match the adapter row; fast repeated taps
     * are ignored before either action runs.
     */
    override fun onItemClick(v: View, position: Int) {
        //fast Click Prohibited
        if (ClickUtil.isFastClick()) return
        when (v.id) {
            R.id.rl -> {
                monthRankFragment.openMachine(monthRankFragment.monthRanks[position].machineId)
            }

            R.id.tv_thumb -> {
                // The third argument is "0" when the entry is already liked and "1" otherwise, so
                // the request asks for the opposite of the current state.
                monthRankFragment.topArcadeRequest.thumbRank(
                    "0", "2", if (monthRankFragment.monthRanks[position].isLike == 1) "0" else "1",
                    SPUtil.getUserId(monthRankFragment.requireContext()), monthRankFragment.monthRanks[position].userId,
                    VoteCallback(monthRankFragment, position)
                )
            }

            else -> {}
        }
    }

    class VoteCallback(private val monthRankFragment: HeroicRankFragment, private val position: Int) : UniversalMessageCallback {
        override fun onSuccess(universalBean: UniversalBean?) {
            // For example, an entry with isLike 1 and likeNum 5 becomes isLike 0 with likeNum 4,
            // and the reverse adds one.
            if (monthRankFragment.monthRanks[position].isLike == 1) {
                monthRankFragment.monthRanks[position].likeNum = monthRankFragment.monthRanks[position].likeNum - 1
                monthRankFragment.monthRanks[position].isLike = 0
            } else {
                monthRankFragment.monthRanks[position].likeNum = monthRankFragment.monthRanks[position].likeNum + 1
                monthRankFragment.monthRanks[position].isLike = 1
            }
            // Only this row is redrawn, using the entry that was just changed.
            monthRankFragment.monthAdapter.updateRankBean(position, monthRankFragment.monthRanks[position])
        }

        override fun onError(i: Int) {}
        override fun onError(i: Int, s: String?) {}
    }
}
