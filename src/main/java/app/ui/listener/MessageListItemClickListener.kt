/*
 * Acts on message-list taps only when the app metadata value is "huawei" and the logged-in user's
 * userType is not 0. In that case, messages of type "0" or "2" start an update check. Every other
 * channel, user type or message type does nothing.
 */
package app.ui.listener

import android.view.View
import app.callback.ItemClickCallback
import com.melvilia.toparcade.tools.AppInfoHelper
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.ui.activity.MessageListActivity

class MessageListItemClickListener(private val activity: MessageListActivity) : ItemClickCallback {

    override fun onItemClick(v: View, position: Int) {
        when(AppInfoHelper.getMetaDataFromApp(activity.mContext)){
            "huawei" -> {
                if (SPUtil.getLoginInfo(activity.mContext).userInfo.userType != 0) {
                    val message = activity.messageInfos[position]
                    // 消息类型为 "0" 或 "2" 时检查版本更新。
                    if (message.messageType == "0" || message.messageType == "2") {
                        activity.updateManager.checkUpdate(true, "1")
                    }
                }
            }
            else -> {}
        }
    }
}
