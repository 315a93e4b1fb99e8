package app.ui.home

import app.callback.FollowedInfoListCallback
import app.ui.adapter.FollowAdapter
import b.g.a.a.c.j
import com.melvilia.toparcade.data.bean.FollowedInfo
import com.melvilia.toparcade.tools.Logger

/**
 * On an empty page this calls k and leaves pageNum unchanged. Otherwise it appends the page and
 * advances pageNum by one.
 */
class HistoryAdapter(private val refreshView: j, private val owner: FollowFragment) : FollowedInfoListCallback {
    override fun onSuccess(moments: MutableList<FollowedInfo>?) {
        if (moments!!.size == 0) {
            refreshView.k()
        } else {
            owner.followedInfos.addAll(moments)
            owner.mFollowActivityAdapter.setData(moments)
            refreshView.b(true)
            owner.pageNum++
        }
        Logger.d("pageNum = " + owner.pageNum + "  moments.size = " + moments.size + " ")
    }

    override fun onError(i: Int) {
        refreshView.b(false)
    }
}
