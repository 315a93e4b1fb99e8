/*
 * Applies a successful like toggle to the local rank entry at the given position and pushes the
 * updated entry to the adapter; both error overloads leave the entry unchanged.
 */
package app.ui.home

import app.callback.UniversalMessageCallback
import com.melvilia.toparcade.data.bean.UniversalBean

class RankThumbCallback(
    private val fragment: HeroicRankFragment3,
    private val position: Int
) : UniversalMessageCallback {
    override fun onSuccess(result: UniversalBean?) {
        // The state is read when the reply arrives. For example, likeNum 5 with isLike 1 becomes 4
        // with isLike 0, and likeNum 5 with isLike 0 becomes 6 with isLike 1.
        if (fragment.dayRankList[position].isLike == 1) {
            fragment.dayRankList[position].likeNum = fragment.dayRankList[position].likeNum - 1
            fragment.dayRankList[position].isLike = 0
        } else {
            fragment.dayRankList[position].likeNum = fragment.dayRankList[position].likeNum + 1
            fragment.dayRankList[position].isLike = 1
        }
        fragment.dayRankAdapter.updateRankBean(position, fragment.dayRankList[position])
    }

    override fun onError(errorCode: Int) {
    }

    override fun onError(errorCode: Int, msg: String) {
    }
}
