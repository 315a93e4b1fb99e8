/*
 * Saves the default configuration received at app start to shared storage as Gson JSON.
 */
package app.ui.listener

import app.callback.DefaultConfigCallback
import com.melvilia.toparcade.data.bean.DefaultConfigData
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.ui.activity.AppStartActivity

class AppStartConfigCallback(private val activity: AppStartActivity) : DefaultConfigCallback {

    override fun onSuccess(defaultConfigData: DefaultConfigData) {
        //保存配置数据
        SPUtil.saveDefaultConfigData(activity.mContext,com.google.gson.Gson().toJson(defaultConfigData))
    }

    /**
     * Errors are ignored, and nothing is saved on failure.
     */
    override fun onError(code: Int, msg: String?) {
    }
}
