/*
 * Handles the result of submitting a follow-up question on FeedbackDetailActivity: success clears
 * the input box, reloads the replies and confirms with a toast.
 */
package app.ui.listener

import app.callback.UniversalMessageCallback
import app.util.ArcadeUtil
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.FeedbackDetailActivity

class FeedbackQuestionCallback(private val activity: FeedbackDetailActivity) : UniversalMessageCallback {

    override fun onSuccess(universalBean: UniversalBean?) {
        activity.etChat.setText("")
        activity.loadReplies()
        ToastUtil.showMessage(activity.mContext, "追加提问成功")
    }

    /**
     * An error with only a code goes through ArcadeUtil.showErrorToast with a retry message, and
     * an error that carries a message shows that message instead.
     */
    override fun onError(code: Int) {
        ArcadeUtil.showErrorToast(code, "追加提问失败，请重试 ", activity.mContext)
    }

    override fun onError(code: Int, msg: String?) {
        ToastUtil.showMessage(activity.mContext, msg.toString())
    }
}
