/*
 * When the machine classification arrives, posts a CoinRoomSwitchTask that gets the whole bean and
 * the activity. Errors are ignored.
 */
package app.ui.listener

import android.os.Handler
import app.callback.MachineClassificationCallback
import com.melvilia.toparcade.data.bean.MachineClassificationBean
import com.melvilia.toparcade.ui.activity.CoinActivity

/**
 * 房间列表回调
 */
class CoinMachineClassificationCallback(private val activity: CoinActivity) :
    MachineClassificationCallback {
    override fun onError(code: Int) {
    }

    override fun onSuccess(machineClassificationBean: MachineClassificationBean?) {
        // A null bean throws here.
        val machineDatas = machineClassificationBean!!.machineDatas

        // Handler() binds to the calling thread's Looper, so the task runs on that thread after
        // this callback returns.
        Handler().post(CoinRoomSwitchTask(machineClassificationBean, activity))
    }
}
