/*
 * Reports the result of using a lock card in ArcadeActivity. Success shows a toast and dismisses
 * lockCardDialog, which must be non-null at that point. Failure shows either a fixed message or
 * the message returned with the error.
 */
package app.ui.listener

import app.callback.UniversalMessageCallback
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.ArcadeActivity

class LockCardCallback2(private val activity: ArcadeActivity) : UniversalMessageCallback {

    override fun onSuccess(universalBean: UniversalBean?) {
        ToastUtil.showMessage(activity.context, "使用锁机卡成功")
        activity.lockCardDialog!!.dismiss()
    }

    override fun onError(code: Int) {
        ToastUtil.showMessage(activity.context, "使用锁机卡失败")
    }

    override fun onError(code: Int, msg: String?) {
        ToastUtil.showMessage(activity.context, msg.toString())
    }
}
