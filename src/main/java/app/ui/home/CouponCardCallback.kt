package app.ui.home

import b.g.a.a.c.j
import com.melvilia.toparcade.data.bean.CharterCardInfo
import app.callback.CharterCardListCallback

class CouponCardCallback(private val statusView: j,
                         private val fragment: CouponCharterFragment,) : CharterCardListCallback {
    override fun onSuccess(charterCards: MutableList<CharterCardInfo>?) {
        // A null list is treated like an empty one: only k() runs, and the cards and pageNum stay
        // unchanged.
        if (!charterCards.isNullOrEmpty()) {
            fragment.charterCards.addAll(charterCards)
            fragment.mUnavailableCouponCharterCardAdapter.setCards(fragment.charterCards)
            statusView.b(true)
            fragment.pageNum++ // 只有数据加载成功后才自增页码
        }else{
            statusView.k()
        }

    }

    /**
     * Every error gives b(false); state is never inspected.
     */
    override fun onError(state: Int) {
        statusView.b(false)
    }

}
