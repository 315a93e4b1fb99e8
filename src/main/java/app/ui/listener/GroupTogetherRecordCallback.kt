/*
 * Appends each loaded page of group-together records to the activity's list and refreshes the
 * adapter with the whole list. It then ends load-more and advances pageIndex so the next request
 * fetches the following page. A failed request ends load-more as unsuccessful.
 */
package app.ui.listener

import app.callback.GroupTogetherRecordListCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.melvilia.toparcade.data.bean.GroupTogetherRecord
import com.melvilia.toparcade.ui.activity.GroupTogetherRecordActivity

/**
 * ClassName: GroupTogetherRecordCallback
 * Description: 拼团的记录获取监听实现
 */
class GroupTogetherRecordCallback(private val loader: RefreshLayout, private val activity: GroupTogetherRecordActivity) : GroupTogetherRecordListCallback {
    override fun onSuccess(list: MutableList<GroupTogetherRecord>?) {
        // An empty page calls loader.finishLoadMoreWithNoMoreData() and returns early, skipping loader.finishLoadMore and leaving
        // pageIndex unchanged.
        if (list!!.size == 0) {
            loader.finishLoadMoreWithNoMoreData()
            return
        } else {
            activity.recordList!!.addAll(list)
            activity.mGroupTogetherRecordAdapter.update(activity.recordList!!)
        }
        loader.finishLoadMore(true)
        // pageIndex moves only after a non-empty page, so a retry after onError asks for the same
        // page again.
        activity.pageIndex++
    }

    override fun onError(code: Int) {
        loader.finishLoadMore(false)
    }
}
