/*
 * Handles the result of posting a comment in MomentDetailActivity. Success shows the server's info
 * as a toast, clears the input, raises the moment's comment count by one, refreshes the count
 * display and reloads the comments. Each error path only shows a toast.
 */
package app.ui.listener

import app.callback.UniversalMessageCallback
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.MomentDetailActivity

class MomentCommentCallback(val activity: MomentDetailActivity) : UniversalMessageCallback {
    override fun onSuccess(universalBean: UniversalBean?) {
        // universalBean must be non-null on success because of the !!.
        ToastUtil.showMessage(activity.mContext, universalBean!!.info)
        MomentDetailActivity.resetInput(activity)
        // updateCommentCount runs after the increment so it shows the new total, for example 4
        // becomes 5.
        activity.moment.setCommentNum(activity.moment.getCommentNum() + 1)
        activity.updateCommentCount()
        activity.loadComments()
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        ToastUtil.showMessage(activity.mContext, errorMsg.toString())
    }

    override fun onError(errorCode: Int) {
        ToastUtil.showMessage(activity.mContext, "评论失败请重试。")
    }
}
