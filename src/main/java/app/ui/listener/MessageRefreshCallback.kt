/*
 * After clearing read messages succeeds, MessageActivity reloads its message data. A failure with
 * only a code shows a retry toast that includes the code, and a failure with info is ignored.
 */
package app.ui.listener

import app.callback.UniversalMessageCallback
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.MessageActivity

/**
 * 功能 : 清空消息的回调
 * 模块 : 消息 - MessageRefreshCallback
 */
class MessageRefreshCallback(private val mActivity: MessageActivity) : UniversalMessageCallback {
    override fun onSuccess(universalBean: UniversalBean?) {
        mActivity.requestMessageData()
    }

    override fun onError(code: Int) {
        ToastUtil.showMessage(mActivity.mContext, "清空已读失败，请重试 $code")
    }

    override fun onError(code: Int, info: String?) {}
}
