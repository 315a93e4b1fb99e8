/*
 * Completes account removal for RemoveAccountActivity. On success it clears the stored login and
 * user id, stops push, sets the app state, closes the dialog and opens the login screen. An error
 * with only a code shows a toast with that code and closes the dialog. An error that carries a
 * message does nothing.
 */
package app.ui.listener

import app.callback.UniversalMessageCallback
import app.manager.AppDataManager
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.RemoveAccountActivity

class RemoveAccountCallback(private val activity: RemoveAccountActivity ) : UniversalMessageCallback {

    override fun onSuccess(universalBean: UniversalBean?) {
        SPUtil.clearLoginInfo(activity)
        SPUtil.saveUserId(activity, "")
        AppDataManager.stopPush(MyApplication2.getContext())
        AppDataManager.setState(MyApplication2.getContext(), 7)
        activity.dialog?.dismiss()
        ActivityHelper.toLoginActivity(activity, true, false)
    }

    override fun onError(code: Int) {
        ToastUtil.showMessage(activity, "注销失败，请稍后再试 $code")
        activity.dialog?.dismiss()
    }

    override fun onError(code: Int, msg: String?) {}
}
