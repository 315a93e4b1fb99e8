/*
 * Handles the server reply to claiming a daily mission reward. On success it shows a toast, sets
 * receiveReward to 3 and refreshes the button with that same value. On an error it shows either a
 * message based on the code or the server's text.
 */
package app.ui.listener

import app.callback.UniversalMessageCallback
import app.util.ArcadeUtil
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.DailyMissionActivity

/**
 * ClassName: DailyMissionCallback
 * Description: 领取每日任务的奖励监听
 */
class DailyMissionCallback(private val activity: DailyMissionActivity) :
    UniversalMessageCallback {
    override fun onSuccess(bean: UniversalBean?) {
        ToastUtil.showMessage(activity.mContext, "领取成功")
        //更新显示需要的信息
        activity.mDailyMission!!.receiveReward = 3
        activity.updateRewardButton(3)
    }

    override fun onError(code: Int) {
        ArcadeUtil.showCodeMessage(code, "领取失败 ", activity.mContext)
    }

    override fun onError(code: Int, info: String?) {
        ToastUtil.showMessage(activity.mContext, info.toString())
    }
}
