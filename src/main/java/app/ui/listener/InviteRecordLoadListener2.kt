/*
 * Handles a load-more page of invite records: an empty page ends paging, while a non-empty one is
 * appended to the activity's invite list, handed to the adapter and advances pageIndex.
 */
package app.ui.listener

import com.melvilia.toparcade.data.bean.InviteData
import com.melvilia.toparcade.ui.activity.InviteRecordActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.callback.InviteCallback

/**
 * 邀请记录加载更多监听器
 */
internal class InviteRecordLoadListener2(private val refreshHelper: RefreshLayout, private val activity: InviteRecordActivity) : InviteCallback {

    override fun onSuccess(inviteData: InviteData?) {
        val list = inviteData!!.invitedInfoList!!
        if (list.size == 0) {
            refreshHelper.finishLoadMoreWithNoMoreData()
        } else {
            activity.mInviteData!!.invitedInfoList.addAll(inviteData.invitedInfoList!!)
            val adapter = activity.mInviteAdapter
            // The adapter receives the activity's whole accumulated list, not just the new page,
            // before every row is redrawn.
            adapter.inviteUsers = activity.mInviteData!!.invitedInfoList
            adapter.notifyDataSetChanged()
            refreshHelper.finishLoadMore(true)
            // pageIndex advances only after a non-empty page; an empty page or an error leaves it
            // unchanged.
            activity.pageIndex++
        }
    }

    override fun onError(code: Int) {
        // Ends the load-more animation as failed, leaving the list and pageIndex untouched.
        refreshHelper.finishLoadMore(false)
    }
}
