/*
 * Routes each outcome of the pre-entry room check for a coin machine chosen in CoinTabFragment. A
 * left-room result opens the game only when the check names this same machine, and otherwise shows
 * the lock message. Queue and continue-game outcomes show their dialogs. A machine-detail result
 * opens the coin activity with the detail given to the constructor. Error 101 shows the server's
 * text, and any other code shows the generic network error.
 */
package app.ui.home

import app.callback.BeforeEntryRoomCallback
import app.util.ArcadeUtil
import com.melvilia.toparcade.data.bean.BeforeEntryRoomCheck
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.ContinueGameDialog
import com.melvilia.toparcade.ui.dialog.InQueueDialog

/**
 * 载币机的进房间回调
 * @param owner 载币机fragment
 * @param machineDetail 机台详情
 * */
class RoomEntryCallback(
    private val owner: CoinTabFragment,
    private val machineDetail: MachineClassification.MachineDetail
) : BeforeEntryRoomCallback {

    override fun onRoomLeft(check: BeforeEntryRoomCheck?) {
        if (check!!.machineId == machineDetail.machineId) {
            // mtypeCode is parsed with toInt, so a non-numeric code throws NumberFormatException.
            check.mtypeCode.toInt().run {
                ActivityHelper.toGameActivity(this, owner.requireContext(), check.machineInfo)
            }
        } else {
            ToastUtil.showMessage(owner.requireContext(), "您处在锁机状态，无法进入该房间")
        }
    }

    override fun onEntryChecked(check: BeforeEntryRoomCheck?) {
        InQueueDialog(owner.requireContext(), check!!).show()
    }

    override fun onRoomEntered(check: BeforeEntryRoomCheck?) {
        ContinueGameDialog(owner.requireContext(), check!!).show()
    }

    override fun onMachineDetail(machineDetail: MachineClassification.MachineDetail?) {
        // The constructor's detail is used, and the parameter passed to this method is ignored.
        ActivityHelper.toCoinActivity(owner.requireContext(), this.machineDetail)
    }

    override fun onError(errorCode: Int, info: String) {
        // For code 101 the server-provided info string is shown as is.
        if (101 == errorCode) ToastUtil.showMessage(owner.requireContext(), info)
        else ArcadeUtil.showError(errorCode, "网络发生错误，请重试。", owner.requireContext())
    }

}
