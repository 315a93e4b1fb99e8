/*
 * Applies the result of a profile edit. The type picks the field: 0 name, 1 sign, 2 avatar and 3
 * background, taken from the activity's dialog text or picture URL. On code 100 the view and the
 * stored login info are updated and saved as JSON; other codes show an error toast.
 */
package app.ui.listener

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.UserInfoActivity
import app.util.ArcadeUtil

class UserInfoUpdateCallback(private val activity:UserInfoActivity,private val type:Int) :app.callback.UniversalSimpleCallback{

    override fun onSuccess(info: UniversalBean?) {
        ToastUtil.showMessage(activity.context, info!!.info)
        if (100 == info!!.code) {
            if (type == 0) {
                activity.nameView.setText(activity.dialogEditedContent)
                activity.loginInfo.userInfo.setName(activity.dialogEditedContent)
            } else if (1 == type) {
                activity.signView.setText(activity.dialogEditedContent)
                activity.loginInfo.userInfo.setUserSign(activity.dialogEditedContent)
            } else if (2 == type) {
                ArcadeUtil.withDefaultOptions(Glide.with(activity.context).load(activity.pictureUrl))
                        .into(activity.userIconView)
                activity.loginInfo.userInfo.setUserImg(activity.pictureUrl)
            } else if (3 == type) {
                activity.loginInfo.userInfo.setUserBackground(activity.pictureUrl)
            }
            // Saved for any type once the code is 100, so the stored login info matches the edited
            // fields.
            SPUtil.saveLoginInfo(activity.context, Gson().toJson(activity.loginInfo))
        } else {
            ArcadeUtil.showErrorToast(info!!.code, "修改失败请重试 ", activity.context)
        }
        // Cleared on both success and error so the next dialog starts empty.
        activity.dialogEditedContent = ""
    }

    override fun onError(code: Int) {
        activity.dialogEditedContent = ""
        ArcadeUtil.showErrorToast(code, "修改失败请重试 ", activity.context)
    }
}
