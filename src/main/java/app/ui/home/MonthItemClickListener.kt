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
    override fun onItemClick(v: View, position: Int) {
        //fast Click Prohibited
        if (ClickUtil.isFastClick()) return
        when (v.id) {
            R.id.rl -> {
                monthRankFragment.enterMachine(monthRankFragment.mRankMonths[position].machineId)
            }

            R.id.tv_thumb -> {
                // The third argument inverts the current thumbStatus. When it is 1 the code sends
                // "0", and for any other value it sends "1".
                monthRankFragment.api().thumbRank(
                    "0", "2", if (monthRankFragment.mRankMonths[position].thumbStatus == 1) "0" else "1",
                    SPUtil.getUserId(monthRankFragment.requireContext()), monthRankFragment.mRankMonths[position].targetId,
                    VoteCallback(monthRankFragment, position)
                )
            }

            else -> {}
        }
    }

    /**
     * The local count and status change only after the server call succeeds. Both error paths
     * leave the row untouched. position is fixed at click time, so the row must still sit at that
     * index when the reply arrives.
     */
    class VoteCallback(private val monthRankFragment: HeroicRankFragment, private val position: Int) : UniversalMessageCallback {
        override fun onSuccess(universalBean: UniversalBean?) {
            // This mirrors the flag sent in the request. From status 1 the count drops, for
            // example from 5 to 4, and the status becomes 0.
            if (monthRankFragment.mRankMonths[position].thumbStatus == 1) {
                monthRankFragment.mRankMonths[position].thumbCount = monthRankFragment.mRankMonths[position].thumbCount - 1
                monthRankFragment.mRankMonths[position].thumbStatus = 0
            } else {
                monthRankFragment.mRankMonths[position].thumbCount = monthRankFragment.mRankMonths[position].thumbCount + 1
                monthRankFragment.mRankMonths[position].thumbStatus = 1
            }
            monthRankFragment.mMonthRankActivityAdapter.updateRankBean(position, monthRankFragment.mRankMonths[position])
        }

        override fun onError(i: Int) {}
        override fun onError(i: Int, s: String?) {}
    }
}
