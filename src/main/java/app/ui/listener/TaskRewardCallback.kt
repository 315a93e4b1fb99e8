/*
 * Handles a reward claim result for PersonalGrowthActivity. Success shows the server's info,
 * reloads the page data and, for task type "1", refetches user info so that LoginInfoCallback
 * saves and rebinds it. Each failure shows a toast.
 */
package app.ui.listener

import app.callback.UniversalMessageCallback
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.PersonalGrowthActivity

/**
 * 功能 : 领取任务的回调
 * 模块 : 个人中心 - TaskRewardCallback
 */
class TaskRewardCallback(
    private val mActivity: PersonalGrowthActivity,
    private val taskType: String
) : UniversalMessageCallback {
    override fun onSuccess(universalBean: UniversalBean) {
        ToastUtil.showMessage(mActivity.mContext, universalBean.info)

        mActivity.requestData2()

        // Other task types only reload the data through requestData2.
        if (taskType == "1") {
            mActivity.topArcadeRequest.getUserInfo(SPUtil.getUserCode(mActivity.mContext), LoginInfoCallback(mActivity))
        }
    }

    override fun onError(code: Int, info: String) {
        ToastUtil.showMessage(mActivity.mContext, info)
    }

    override fun onError(code: Int) {
        ToastUtil.showMessage(mActivity.mContext, "领取失败")
    }
}
