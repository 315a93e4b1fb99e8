/*
 * Receives the user label list, stores it on the activity and shows it through the label adapter;
 * on failure it shows an error toast asking the user to retry.
 */
package app.ui.listener

import app.util.ArcadeUtil
import com.melvilia.toparcade.data.bean.UserLableInfo
import com.melvilia.toparcade.ui.activity.UserLableActivity
import app.callback.UserLabelListCallback

/**
 * 获取用户标签信息监听器
 */
internal class UserLableListener(private val activity: UserLableActivity) : UserLabelListCallback {
    override fun onSuccess(lableInfos: List<UserLableInfo>?) {
        activity.lableList = lableInfos!!

        val adapter = activity.mUserLableAdapter
        // The adapter gets the same list instance that the activity now holds as lableList.
        adapter.labels = lableInfos
        adapter.notifyDataSetChanged()

    }

    override fun onError(code: Int) {
        ArcadeUtil.showErrorToast(code, "获取标签信息失败，请重试 ", activity.mContext)
    }
}
