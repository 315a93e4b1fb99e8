/*
 * Receives the default config for LoginActivity: on success it saves the config as JSON via SPUtil
 * and sets tvTestAccount's visibility from it; any error hides that view.
 */
package app.ui.listener

import android.view.View
import app.callback.DefaultConfigCallback
import com.google.gson.Gson
import com.melvilia.toparcade.data.bean.DefaultConfigData
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.ui.activity.LoginActivity

class LoginConfigListener(val activity: LoginActivity) : DefaultConfigCallback {
    override fun onSuccess(defaultConfigData: DefaultConfigData) {
        SPUtil.saveDefaultConfigData(activity.mContext, Gson().toJson(defaultConfigData))
        // Only a value of exactly 1 shows the test-account entry; any other value, such as 0,
        // hides it.
        if (defaultConfigData.getAndroidTourist() == 1) {
            activity.tvTestAccount.setVisibility(View.VISIBLE)
        } else {
            activity.tvTestAccount.setVisibility(View.GONE)
        }
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        activity.tvTestAccount.setVisibility(View.GONE)
    }
}
