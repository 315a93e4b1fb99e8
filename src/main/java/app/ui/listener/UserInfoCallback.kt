/*
 * Turns text from an edit dialog into a profile update. Each method rebuilds the activity's shared
 * requestParams from the user id and code plus one field. It keeps the text in dialogEditedContent
 * and sends the request with UserInfoUpdateCallback, passing 0 for a nickname and 1 for a
 * signature.
 */
package app.ui.listener

import app.callback.TextCallback
import com.melvilia.toparcade.ui.activity.UserInfoActivity

/**
 * ClassName: UserInfoCallback
 * Description: Submits the edited nickname or signature of the user
 */
class UserInfoCallback(private val activity: UserInfoActivity) : TextCallback {
    override fun onContentChanged(text: String) {
        // Clearing first removes the field left by the previous edit, so a request from here does
        // not carry the other edit's field.
        activity.requestParams.clear()
        activity.requestParams["userId"] = activity.loginInfo.userInfo.userId
        activity.requestParams["userCode"] = activity.loginInfo.userInfo.userCode
        activity.requestParams["nickName"] = text
        activity.dialogEditedContent = text
        activity.topArcadeRequest.updateUserInfo(activity.requestParams, UserInfoUpdateCallback(activity, 0))
    }

    override fun onTitleChanged(text: String) {
        activity.requestParams.clear()
        activity.requestParams["userId"] = activity.loginInfo.userInfo.userId
        activity.requestParams["userCode"] = activity.loginInfo.userInfo.userCode
        activity.requestParams["userSign"] = text
        activity.dialogEditedContent = text
        activity.topArcadeRequest.updateUserInfo(activity.requestParams, UserInfoUpdateCallback(activity, 1))
    }
}
