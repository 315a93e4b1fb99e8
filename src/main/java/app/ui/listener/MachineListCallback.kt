/*
 * Hands the room classification result, together with the activity, to
 * ArcadeRoomListUpdateRunnable. Errors are ignored.
 */
package app.ui.listener

import android.os.Handler
import app.callback.MachineClassificationCallback
import com.melvilia.toparcade.data.bean.MachineClassificationBean
import com.melvilia.toparcade.ui.activity.ArcadeActivity

/**
 * 功能 : 获取所有房间的回调
 * 模块 : 游戏 - MachineListCallback
 */
class MachineListCallback(private val mActivity: ArcadeActivity) : MachineClassificationCallback {
    override fun onSuccess(responseBean: MachineClassificationBean?) {
        // Handler() binds to the calling thread's Looper, so the update runs later on that same
        // thread, and it throws if the thread has no Looper.
        val handler = Handler()
        handler.post(ArcadeRoomListUpdateRunnable(responseBean!!, mActivity))
    }

    override fun onError(code: Int) {

    }
}
