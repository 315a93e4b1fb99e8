/*
 * Completes the start screen's automatic login. A reply without a token or a user id logs out with
 * a message. Otherwise the login is kept on the activity, reported to the analytics profile and
 * written to SPUtil, and then the push client is connected.
 */
package app.ui.listener

import android.text.TextUtils
import app.callback.LoginCallback
import com.google.gson.Gson
import com.melvilia.toparcade.data.bean.LoginInfo
import com.melvilia.toparcade.tools.CIMHelper
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.ui.activity.AppStartActivity
import com.umeng.analytics.MobclickAgent

/**
 * AppStartActivity 自动登录的回调：保存登录信息并连接推送，推送绑定成功后进入主页
 */
class AppStartLoginListener(private val activity: AppStartActivity) : LoginCallback {
    override fun onSuccess(loginInfo: LoginInfo?) {
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.token) || loginInfo.userInfo == null || TextUtils.isEmpty(
                loginInfo.userInfo.userId
            )
        ) {
            activity.logout("获取用户信息失败，请重试")
            return
        }
        activity.mLoginInfo = loginInfo
        MobclickAgent.onProfileSignIn(loginInfo.userInfo.userCode.toString())
        SPUtil.saveLoginInfo(activity.mContext, Gson().toJson(loginInfo))
        SPUtil.saveUserId(activity.mContext, loginInfo.userInfo.userId)
        SPUtil.saveUserCode(activity.mContext, loginInfo.userInfo.userCode.toString())
        SPUtil.saveUserToken(activity.mContext, loginInfo.token)
        // All four SPUtil values are written before the push connection is started.
        CIMHelper.connectCim()
    }

    override fun onError(errCode: Int, errMsg: String?) {
        // The server's message, which may be null, goes straight to logout.
        activity.logout(errMsg)
    }
}
