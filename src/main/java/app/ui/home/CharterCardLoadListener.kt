package app.ui.home

import app.callback.CharterCardListCallback
import b.g.a.a.c.j
import com.melvilia.toparcade.data.bean.CharterCardInfo

class CharterCardLoadListener(private val statusLayout: j, private val fragment: CouponCharterFragment2): CharterCardListCallback {

    override fun onSuccess(list: MutableList<CharterCardInfo>?) {
        if (list.isNullOrEmpty() || list.size == 0) {
            statusLayout.k();
        } else {
            // Pages accumulate, and the adapter is always handed the full list.
            fragment.charterCards.addAll(list)
            fragment.mCouponCharterCardAdapter.setCards(fragment.charterCards)
            statusLayout.b(true);
            // pageNum advances only after a non-empty page, so an empty or failed load leaves it
            // unchanged.
            fragment.pageNum++
        }

    }

    override fun onError(errorCode: Int) {
        statusLayout.b(false);

    }
}
