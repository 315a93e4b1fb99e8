/*
 * Copies the fetched user info into the stored login info and saves it back as Gson JSON. Errors
 * are ignored.
 */
package app.ui.listener

import app.callback.UserInfoCallback
import com.melvilia.toparcade.data.bean.LoginInfo
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.ui.activity.MachineClassificationActivity

/**
 * 用户中心回调
 */
class MachineUserInfoCallback(private val activity: MachineClassificationActivity) :
    UserInfoCallback {
    override fun onError(code: Int) {
    }

    override fun onSuccess(info: UserInfo) {
        // The saved login info is read first, so its other fields are kept when only userInfo is
        // replaced.
        val loginInfo: LoginInfo = SPUtil.getLoginInfo(activity)
        loginInfo.userInfo = info
        SPUtil.saveLoginInfo(activity, com.google.gson.Gson().toJson(loginInfo))
    }
}
