/*
 * Reacts to the results of SquareFragment's pre-entry room check for one machine. Depending on the
 * result, it opens a dialog for the queue or a game in progress, opens the matching machine
 * activity, or shows a toast. machineType, given at construction, picks the activity when the
 * machine is free. In the locked state, only the machine the check names can be entered.
 */
package app.ui.home

import com.melvilia.toparcade.data.bean.BeforeEntryRoomCheck
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.ContinueGameDialog
import com.melvilia.toparcade.ui.dialog.InQueueDialog
import app.callback.BeforeEntryRoomCallback
import app.util.ArcadeUtil

class RoomEntryCallback3(private val machineType:Int,private val fragment:SquareFragment,private val machineDetail:MachineClassification.MachineDetail) : BeforeEntryRoomCallback {
    override fun onEntryChecked(beforeEntryRoom: BeforeEntryRoomCheck?) {
        InQueueDialog(fragment.requireContext(), beforeEntryRoom!!).show()
    }

    override fun onMachineDetail(detail: MachineClassification.MachineDetail?) {
        // 2 opens the doll activity, 1 the arcade one and 0 the coin one; any other value opens
        // nothing.
        when (machineType){
            2 -> {
                ActivityHelper.toDollActivity(fragment.requireContext(),machineDetail)
            }
            1 ->{
                ActivityHelper.toArcadeActivity(fragment.requireContext(),machineDetail)
            }
            0 -> {
                ActivityHelper.toCoinActivity(fragment.requireContext(),machineDetail)
            }
        }
    }

    override fun onRoomEntered(beforeEntryRoom: BeforeEntryRoomCheck?) {
        ContinueGameDialog(fragment.requireContext(), beforeEntryRoom!!).show()
    }

    override fun onRoomLeft(beforeEntryRoomCheck: BeforeEntryRoomCheck) {
        //处于锁机状态时，只能进入已锁定的机器
        if (beforeEntryRoomCheck.machineId == machineDetail.machineId) {
            // Opens the game using the check's own type code and machineInfo, not the tapped
            // machineDetail.
            ActivityHelper.toGameActivity(
                beforeEntryRoomCheck.mtypeCode.toInt(), fragment.requireContext(),beforeEntryRoomCheck.machineInfo
            )
        } else {
            ToastUtil.showMessage(fragment.requireContext(), "您处在锁机状态，无法进入该房间")
        }
    }

    override fun onError(errCode: Int, info: String) {
        // Error 101 shows the server's message as it is; every other code goes to
        // ArcadeUtil.showError with a fixed retry message.
        if (errCode == 101) {
            ToastUtil.showMessage(fragment.requireContext(), info)
        } else {
            ArcadeUtil.showError(errCode, "网络发生错误，请重试。", fragment.requireContext())
        }
    }
}
