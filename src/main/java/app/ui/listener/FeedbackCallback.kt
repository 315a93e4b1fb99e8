/*
 * Reports the result of a feedback submission. An error shows the message as a toast. Success
 * shows a confirmation, returns result code 2 and closes the activity.
 */
package app.ui.listener

import android.content.Intent
import app.callback.UniversalCallback
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.FeedbackActivity

/**
 * 反馈回调
 */
class FeedbackCallback(private val activity: FeedbackActivity) : UniversalCallback {
    override fun onError(code: Int, msg: String) {
        ToastUtil.showMessage(activity.mContext, msg)
    }

    override fun onSuccess(universalBean: UniversalBean?) {
        ToastUtil.showMessage(activity.mContext,"反馈成功，我们会尽快回复~")

        // The result is set before finish() so that it reaches the calling activity.
        activity.setResult(2,Intent())
        activity.finish()
    }
}
