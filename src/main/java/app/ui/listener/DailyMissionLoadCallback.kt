/*
 * Shows the first daily mission from a loaded list. The adapter gets its details and the activity
 * counts how many details are done. The status text, progress label, seek bar and reward button
 * all follow from that count. A null or empty list leaves the screen as it was.
 */
package app.ui.listener

import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.DailyMission
import com.melvilia.toparcade.ui.activity.DailyMissionActivity

class DailyMissionLoadCallback(private val activity:DailyMissionActivity) : app.callback.DailyMissionListCallback{

    override fun onSuccess(result: List<DailyMission>?) {
        if (result.isNullOrEmpty()) {
            return
        }
        activity.mDailyMission = result[0]
        activity.mDailyMissionAdapter.missions = activity.mDailyMission!!.dailyMissionDetails
        activity.mDailyMissionAdapter.notifyDataSetChanged()
        activity.tvMissionContent.setText(activity.mDailyMission!!.taskDesc)
        activity.missionState = 0
        for (detail in activity.mDailyMission!!.dailyMissionDetails) {
            // Integer division: a detail counts when progress divided by target is exactly 1, e.g.
            // 4 of target 3 counts while 2 of 3 gives 0.
            if (detail.taskProcess / detail.target == 1) {
                activity.missionState++
            }
        }
        if (activity.missionState == activity.mDailyMission!!.dailyMissionDetails.size) {
            activity.tvStatus.setText("已完成")
            activity.tvStatus.setTextColor(activity.mContext.getColor(R.color.yellow_ff77))
        } else {
            activity.tvStatus.setText("未完成")
            activity.tvStatus.setTextColor(activity.mContext.getColor(R.color.text_color9))
        }
        activity.tvProcess.setText("" + activity.missionState + "/" + activity.mDailyMission!!.dailyMissionDetails.size)
        // Percent of details counted, truncated: 2 of 3 gives 66.
        activity.seekBar.setProgress((
                activity.missionState.toFloat() / activity.mDailyMission!!.dailyMissionDetails.size * 100).toInt())
        activity.updateRewardButton(activity.mDailyMission!!.receiveReward)
    }

    override fun onError(code: Int, msg: String?) {
    }
}
