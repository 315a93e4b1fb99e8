/*
 * Handles taps in the monthly rank list. The thumb button toggles a like for the row's user
 * through thumbRank, and a tap on the row opens that row's machine through the fragment. Rows are
 * read from monthRankList at the given position.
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
 * 排序列表条目监听器
 */
class MonthRankItemClickListener(val fragment: HeroicRankFragment3) : ItemClickCallback {
    override fun onItemClick(v: View, position: Int) {
        // Rapid repeat taps are dropped, so one like toggle is not sent twice.
        if (ClickUtil.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.tv_thumb -> {
                // The third argument is the target state: "0" when the row is already liked,
                // otherwise "1".
                fragment.topArcadeRequest.thumbRank("3", "2", if (fragment.monthRankList[position].isLike == 1) "0" else "1", SPUtil.getUserId(fragment.requireContext()), fragment.monthRankList[position].userId, object : UniversalMessageCallback {
                    override fun onSuccess(universalBean: UniversalBean?) {
                        // The local count changes only after the request succeeds; likeNum 7 with
                        // isLike 1 becomes 6 and 0. The empty error handlers below leave the row
                        // unchanged.
                        if (fragment.monthRankList[position].isLike == 1) {//已点赞取消
                            fragment.monthRankList[position].setLikeNum(fragment.monthRankList[position].likeNum - 1)
                            fragment.monthRankList[position].setIsLike(0)
                        } else { //未点赞去点赞
                            fragment.monthRankList[position].setLikeNum(fragment.monthRankList[position].likeNum + 1)
                            fragment.monthRankList[position].setIsLike(1)
                        }
                        fragment.monthRankAdapter.updateRankBean(position, fragment.monthRankList[position])
                    }

                    override fun onError(errorId: Int) {
                    }

                    override fun onError(errorId: Int, errorMsg: String?) {
                    }

                })
            }
            R.id.rl -> {
                val machineId = fragment.monthRankList[position].machineId
                fragment.openMachine(machineId)
            }
        }
    }
}
