package app.ui.listener

import app.callback.GroupTogetherRecordListCallback
import b.g.a.a.c.j
import com.melvilia.toparcade.data.bean.GroupTogetherRecord
import com.melvilia.toparcade.ui.activity.GroupTogetherRecordActivity

/**
 * ClassName: GroupTogetherRecordCallback
 * Description: 拼团的记录获取监听实现
 */
class GroupTogetherRecordCallback(private val loader: j, private val activity: GroupTogetherRecordActivity) : GroupTogetherRecordListCallback {
    override fun onSuccess(list: MutableList<GroupTogetherRecord>?) {
        // An empty page calls loader.k() and returns early, skipping loader.b and leaving
        // pageIndex unchanged.
        if (list!!.size == 0) {
            loader.k()
            return
        } else {
            activity.recordList!!.addAll(list)
            // The adapter gets the whole accumulated list, not just the new page.
            activity.mGroupTogetherRecordAdapter.update(activity.recordList!!)
        }
        loader.b(true)
        // pageIndex advances only after a non-empty page has been appended.
        activity.pageIndex++
    }

    override fun onError(code: Int) {
        loader.b(false)
    }
}
