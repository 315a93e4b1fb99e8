/*
 * Turns the results of the pre-entry room check into navigation for the machine list fragment. A
 * machine detail or a left room opens the game screen for that machine type, and errors become
 * toasts.
 */
package app.ui.home

import app.callback.BeforeEntryRoomCallback
import com.melvilia.toparcade.data.bean.BeforeEntryRoomCheck
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ToastUtil

class RoomEntryCallbacks(private val fragment: MachineListFragment) : BeforeEntryRoomCallback {
    override fun onMachineDetail(machineDetail: MachineClassification.MachineDetail?) {
        if (machineDetail == null) return
        ActivityHelper.toGameActivity(machineDetail.mtypeCode, fragment.requireContext(), machineDetail)
    }

    override fun onRoomLeft(beforeEntryRoomCheck: BeforeEntryRoomCheck) {
        ActivityHelper.toGameActivity(
            beforeEntryRoomCheck.mtypeCode.toInt(), fragment.requireContext(), beforeEntryRoomCheck.machineInfo
        )
    }

    override fun onError(code: Int, info: String) {
        when (code) {
            // Code 101 shows the server's own text, and any other code shows a generic retry
            // message with the code appended.
            101 -> ToastUtil.showMessage(fragment.requireContext(), info)
            else -> ToastUtil.showMessage(fragment.requireContext(), "网络发生错误，请重试。$code")
        }
    }

    override fun onEntryChecked(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {}
    override fun onRoomEntered(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {}
}
