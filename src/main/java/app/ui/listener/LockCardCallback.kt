/*
 * Handles the result of using a lock card in CoinActivity. Success shows a toast and dismisses the
 * activity's lock card dialog, and either failure only shows a toast.
 */
package app.ui.listener

import app.callback.UniversalMessageCallback
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.CoinActivity
import com.melvilia.toparcade.ui.dialog.LockCardDialog

/**
 * 功能 : 使用锁机卡的回调
 * 模块 : 游戏 - LockCardCallback
 */
class LockCardCallback(
    private val mActivity: CoinActivity
) : UniversalMessageCallback {
    override fun onSuccess(universalBean: UniversalBean?) {
        ToastUtil.showMessage(mActivity.context, "使用锁机卡成功")

        val lockCardDialog: LockCardDialog? = mActivity.lockCardDialog
        // The dialog must be set on the activity before success arrives, or this line throws.
        lockCardDialog!!.dismiss()
    }

    override fun onError(code: Int, info: String?) {
        ToastUtil.showMessage(mActivity.context, info.toString())
    }

    override fun onError(code: Int) {
        ToastUtil.showMessage(mActivity.context, "使用锁机卡失败")
    }
}
