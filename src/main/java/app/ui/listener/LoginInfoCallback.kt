/*
 * Applies freshly fetched user info. It is stored on PersonalGrowthActivity, merged into the saved
 * LoginInfo, written back as JSON through SPUtil, and then the activity rebinds its views. Errors
 * are ignored.
 */
package app.ui.listener

import app.callback.UserInfoCallback
import com.google.gson.Gson
import com.melvilia.toparcade.data.bean.LoginInfo
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.ui.activity.PersonalGrowthActivity

/**
 * 功能 : 用户信息更新的回调
 * 模块 : 个人中心 - LoginInfoCallback
 */
class LoginInfoCallback(
    private val mActivity: PersonalGrowthActivity
) : UserInfoCallback {
    override fun onSuccess(userInfo: UserInfo?) {
        mActivity.userInfo = userInfo!!

        val loginInfo: LoginInfo = SPUtil.getLoginInfo(mActivity.mContext)
        loginInfo.userInfo = userInfo
        SPUtil.saveLoginInfo(mActivity.mContext, Gson().toJson(loginInfo))

        // Runs last, so binding reads the info assigned and saved above.
        mActivity.bindUserInfo()
    }

    override fun onError(code: Int) {

    }
}
