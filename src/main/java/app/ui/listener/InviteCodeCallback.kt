/*
 * Handles the reply to saving an invite code: the server's message is toasted, and only a reply
 * with code 100 reloads the invite info. A null reply does nothing.
 */
package app.ui.listener

import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.InviteActivity

class InviteCodeCallback(private val activity:InviteActivity) : app.callback.UniversalMessageCallback{

    override fun onSuccess(info: UniversalBean?) {
        if (info != null) {
            ToastUtil.showMessage(activity.mContext, "" + info.info)
            if (info.code != 100) {
                return
            }
            activity.loadInviteInfo()
        }
    }

    override fun onError(code: Int) {
        ToastUtil.showMessage(activity.mContext, "填写保存邀请码失败，请重试")
    }

    override fun onError(code: Int, msg: String?) {
    }
}
