/*
 * Handles the reply to posting on MomentDetailActivity: success clears the input and reloads the
 * comments, while errors show the returned message or a generic retry toast.
 */
package app.ui.listener

import app.callback.UniversalMessageCallback
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.MomentDetailActivity

class MomentDetailCallback(private val activity: MomentDetailActivity) :
    UniversalMessageCallback {
    override fun onSuccess(bean: UniversalBean) {
        MomentDetailActivity.resetInput(activity)
        activity.loadComments()
    }

    override fun onError(code: Int, message: String?) {
        ToastUtil.showMessage(activity.mContext, message.toString())
    }

    override fun onError(code: Int) {
        ToastUtil.showMessage(activity.mContext, "回复失败，请重试")
    }
}
