/*
 * Applies a settings toggle in SettingActivity once the server replies. The server's info text is
 * shown as a toast before the code is checked. Only code 100 changes loginInfo, which is then
 * saved through SPUtil as Gson JSON so the stored copy matches. Any other code, or a request
 * error, shows a retry toast with the code.
 */
package app.ui.listener

import com.google.gson.Gson
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.SettingActivity
import app.callback.UniversalSimpleCallback

/**
 * ClassName: SettingChangeCallback
 * Description: 设置修改结果监听实现
 */
class SettingChangeCallback(private val activity: SettingActivity, private val mode: Int, private val enable: Boolean) : UniversalSimpleCallback {
    override fun onSuccess(bean: UniversalBean?) {
        // A null bean makes the !! throw before any toast is shown.
        ToastUtil.showMessage(activity, bean!!.info)
        when (bean.code) {
            100 -> {
                // Mode 1 sets userGameMusic and mode 0 sets userButtonMusic, each as 1 or 0; any other
                // mode changes nothing.
                if (1 == mode) {
                    activity.loginInfo!!.userInfo.userGameMusic = if (enable) 1 else 0
                    //更新本地存储登录信息
                    SPUtil.saveLoginInfo(activity, Gson().toJson(activity.loginInfo))
                } else if (0 == mode) {
                    activity.loginInfo!!.userInfo.setUserButtonMusic(if (enable) 1 else 0)
                    SPUtil.saveLoginInfo(activity, Gson().toJson(activity.loginInfo))
                }
            }
            else -> ToastUtil.showMessage(activity, "修改失败请重试 " + bean.code)
        }
    }

    override fun onError(code: Int) {
        ToastUtil.showMessage(activity, "修改失败请重试 $code")
    }
}
