package app.ui.home

import app.callback.CharterCardListCallback
import b.g.a.a.c.j
import com.melvilia.toparcade.data.bean.CharterCardInfo

class CharterCardCallback(private var pageLoader: j, private var fragment: CouponFragment2) :
    CharterCardListCallback {
    /**
     * A page with items is appended and advances pageIndex. A null or empty page leaves pageIndex
     * unchanged.
     */
    override fun onSuccess(charterCardInfos: MutableList<CharterCardInfo>?) {
        if (charterCardInfos != null && charterCardInfos.isNotEmpty() && charterCardInfos.size != 0) {
            fragment.couponCharters.addAll(charterCardInfos)
            fragment.mCouponCharterCardAdapter.setCards(fragment.couponCharters)
            pageLoader.b(true)
            fragment.pageIndex++
        } else
            pageLoader.k()
    }

    override fun onError(errorCode: Int) {
        pageLoader.b(false)
    }
}
