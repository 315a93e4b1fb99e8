package app.ui.home

import app.callback.UniversalBeanCallback
import com.melvilia.toparcade.data.bean.UniversalBean

class RankThumbCallback(
    private val fragment: HeroicRankFragment3,
    private val position: Int
) : UniversalBeanCallback {
    /**
     * This mirrors the toggle sent to the server. For example, a count of 5 that is already
     * thumbed becomes 4 and unthumbed. Position is the index captured at click time.
     */
    override fun onSuccess(result: UniversalBean?) {
        if (fragment.dayRankList[position].isThumbedUp == 1) {
            fragment.dayRankList[position].thumbCount = fragment.dayRankList[position].thumbCount - 1
            fragment.dayRankList[position].isThumbedUp = 0
        } else {
            fragment.dayRankList[position].thumbCount = fragment.dayRankList[position].thumbCount + 1
            fragment.dayRankList[position].isThumbedUp = 1
        }
        fragment.dayRankAdapter.updateRankBean(position, fragment.dayRankList[position])
    }

    /**
     * On failure the row keeps its previous count and state.
     */
    override fun onError(errorCode: Int) {
    }

    override fun onError(errorCode: Int, msg: String) {
    }
}
