/*
 * Appends each page of moments to the fragment's list and hands the whole list to the adapter. It
 * then ends the load-more as succeeded, or as having no more data. pageNum moves on only after a
 * non-empty page, so a failed or empty load asks for the same page again.
 */
package app.ui.home

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.melvilia.toparcade.data.bean.Moment
import com.melvilia.toparcade.tools.Logger
import app.callback.MomentListCallback

class MomentsLoadCallback(
    private val fragment: FollowedMomentFragment,
    private val statusView: RefreshLayout,
) : MomentListCallback {

    override fun onSuccess(moments: MutableList<Moment>?) {
        fragment.mMoments.addAll(moments!!)
        fragment.mSquareMomentAdapter.setMoments(fragment.mMoments)
        Logger.d("pageNum = "+fragment.pageNum+"  moments.size = "+moments.size+ " ")
        if (moments.isEmpty()) {
            statusView.finishLoadMoreWithNoMoreData()
        } else {
            statusView.finishLoadMore(true)
            fragment.pageNum++ // 只有数据加载成功后才自增页码
        }
    }

    override fun onError(code: Int) {
        // The error code is ignored; every failure ends the load-more as failed.
        statusView.finishLoadMore(false)
    }
}
