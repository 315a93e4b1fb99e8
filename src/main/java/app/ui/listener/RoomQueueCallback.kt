/*
 * Reports a room-queue request to BaseGameActivity: success marks the activity as queued and
 * failure shows the message, and both refresh the play button.
 */
package app.ui.listener

import com.melvilia.toparcade.data.bean.RoomQueueInfo
import com.melvilia.toparcade.ui.activity.BaseGameActivity
import com.melvilia.toparcade.tools.ToastUtil

class RoomQueueCallback(private val activity: BaseGameActivity) : app.callback.RoomQueueCallback {
    override fun onSuccess(info: RoomQueueInfo) {
        activity.isQueued = true
        activity.refreshPlayButton()
    }

    override fun onError(code: Int, msg: String) {
        ToastUtil.showMessage(activity, msg)
        activity.refreshPlayButton()
    }
}
