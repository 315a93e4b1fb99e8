/*
 * Shows the invite code input dialog when the invite check returns data with no accepted
 * invitation; null data does nothing.
 */
package app.ui.home

import com.melvilia.toparcade.ui.home.HomeFragment
import app.callback.InviteCallback
import com.melvilia.toparcade.data.bean.InviteData
import com.melvilia.toparcade.ui.dialog.InviteCodeInputDialog

/**
 * 是否可以填写邀请码回调
 * @param fragment 首页fragment
 * */
class InviteCheckCallback(private val fragment: HomeFragment) : InviteCallback {

    override fun onSuccess(data: InviteData?) {
        if (data == null) return

        //无邀请码，展示弹窗
        if (data.acceptInvitedInfo == null) {
            InviteCodeInputDialog(fragment.requireContext()).show()
        }
    }

    /**
     * Errors are ignored, so no dialog and no message appear when the check fails.
     */
    override fun onError(errorCode: Int) {

    }

}
