/*
 * Puts the fetched user info into the saved login info and writes it back as Gson JSON. It then
 * has the noble screen refresh its user display. Errors are ignored.
 */
package app.ui.listener

import app.callback.UserInfoCallback
import com.melvilia.toparcade.data.bean.LoginInfo
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.ui.activity.NobleActivity

/**
 * 用户中心回调
 */
class NobleUserInfoCallback(private val activity: NobleActivity) : UserInfoCallback {
    override fun onError(code: Int) {
    }

    override fun onSuccess(info: UserInfo) {
        // The saved login info is read first, so its other fields are kept when only userInfo is
        // replaced.
        val loginInfo: LoginInfo = SPUtil.getLoginInfo(activity.mContext)
        loginInfo.userInfo=info
        SPUtil.saveLoginInfo(activity.mContext, com.google.gson.Gson().toJson(loginInfo))

        // Runs only after the save has been written.
        activity.refreshUserInfo()
    }
}
