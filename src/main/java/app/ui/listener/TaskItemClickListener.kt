/*
 * Logs the clicked task as JSON. Only when its taskStatus is "1" does it ask
 * PersonalGrowthActivity to receive the reward, passing the task's id and type.
 */
package app.ui.listener

import app.callback.ItemClickCallback
import com.google.gson.Gson
import com.melvilia.toparcade.data.bean.TaskItem
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.ui.activity.PersonalGrowthActivity

/**
 * 功能 : 任务回调
 * 模块 : 个人中心 - TaskItemClickListener
 */
class TaskItemClickListener(
    private val mActivity: PersonalGrowthActivity
) : ItemClickCallback.TaskClickCallback {
    override fun onTaskClick(taskItem: TaskItem, type: Int) {
        Logger.d(Gson().toJson(taskItem))
        // Tasks with other statuses are only logged.
        if (taskItem.taskStatus == "1") {
            // 领取任务奖励
            mActivity.receiveReward(taskItem.id, taskItem.taskType)
        }
    }
}
