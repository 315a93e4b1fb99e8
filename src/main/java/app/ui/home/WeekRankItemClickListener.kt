/*
 * Handles taps in the weekly rank list the same way as the monthly listener, but on weekRankList
 * and weekRankAdapter. The thumb button toggles a like and a tap on the row opens its machine.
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
class WeekRankItemClickListener(val fragment: HeroicRankFragment3) : ItemClickCallback {
    override fun onItemClick(v: View, position: Int) {
        // Fast repeat taps return early, which avoids duplicate like requests.
        if (ClickUtil.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.tv_thumb -> {
                // Sends "0" to remove a like the row already has and "1" to add one, together with
                // the current user and the row's userId.
                fragment.topArcadeRequest.thumbRank("3", "1", if (fragment.weekRankList[position].isLike == 1) "0" else "1", SPUtil.getUserId(fragment.requireContext()), fragment.weekRankList[position].userId, object : UniversalMessageCallback {
                    override fun onSuccess(universalBean: UniversalBean?) {
                        // isLike is read again when the request succeeds in order to flip it;
                        // likeNum 3 with isLike 0 becomes 4 and 1, then only that row is
                        // refreshed.
                        if (fragment.weekRankList[position].isLike == 1) {//已点赞取消
                            fragment.weekRankList[position].setLikeNum(fragment.weekRankList[position].likeNum - 1)
                            fragment.weekRankList[position].setIsLike(0)
                        } else { //未点赞去点赞
                            fragment.weekRankList[position].setLikeNum(fragment.weekRankList[position].likeNum + 1)
                            fragment.weekRankList[position].setIsLike(1)
                        }
                        fragment.weekRankAdapter.updateRankBean(position, fragment.weekRankList[position])
                    }

                    // Both error overloads do nothing, so a failed request leaves the count and
                    // flag as they were.
                    override fun onError(errorId: Int) {
                    }

                    override fun onError(errorId: Int, errorMsg: String?) {
                    }

                })
            }
            R.id.rl -> {
                val machineId = fragment.weekRankList[position].machineId
                fragment.openMachine(machineId)
            }
        }
    }
}
