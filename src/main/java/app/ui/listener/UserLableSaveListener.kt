/*
 * After the server confirms the save, copies the chosen label's images, id and name into the
 * activity's cached login user info. It then stores the whole login info as JSON, so the saved
 * profile matches the choice.
 */
package app.ui.listener

import app.util.ArcadeUtil
import com.google.gson.Gson
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.UserLableActivity
import app.callback.UniversalMessageCallback

/**
 * 保存用户选择的标签监听器
 */
internal class UserLableSaveListener(private val activity: UserLableActivity) : UniversalMessageCallback {
    override fun onSuccess(universalBean: UniversalBean?) {
        ToastUtil.showMessage(activity.mContext, "保存成功")

        // Both loginInfo and selectedLable must be set before this callback runs; each sign field
        // of the label goes to the matching label field of the user.
        activity.loginInfo!!.userInfo.labelImg = activity.selectedLable!!.signImg
        activity.loginInfo!!.userInfo.signDynamicImg = activity.selectedLable!!.signDynamicImg
        activity.loginInfo!!.userInfo.personalLabelId = activity.selectedLable!!.personalSignId
        activity.loginInfo!!.userInfo.personalLabelName = activity.selectedLable!!.personalSignName
        SPUtil.saveLoginInfo(activity.mContext, Gson().toJson(activity.loginInfo))
    }

    /**
     * Only the code-only onError shows a failure toast; this overload leaves the screen unchanged.
     */
    override fun onError(code: Int, message: String) {

    }

    override fun onError(code: Int) {
        ArcadeUtil.showErrorToast(code, "保存失败 ", activity.mContext)
    }
}
