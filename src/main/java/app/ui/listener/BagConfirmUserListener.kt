/*
 * Takes the latest user info for the bag order confirmation screen, keeps it on the activity and
 * writes it into the stored login info, so later reads see the new values.
 */
package app.ui.listener

import com.google.gson.Gson
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.ui.activity.BagConfirmOrderActivity
import app.callback.UserInfoCallback

/**
 * 获取用户最新信息监听器
 */
internal class BagConfirmUserListener(private val activity: BagConfirmOrderActivity) : UserInfoCallback {
    override fun onSuccess(userInfo: UserInfo?) {
        activity.userInfo = userInfo!!
        // The saved login info is read, its user info is replaced, and the whole object is
        // serialized to JSON and saved back.
        val loginInfo = SPUtil.getLoginInfo(activity.mContext)
        loginInfo.userInfo = userInfo
        SPUtil.saveLoginInfo(activity.mContext, Gson().toJson(loginInfo))
    }

    override fun onError(code: Int) {

    }
}
