/*
 * Handles the outcome of a room-entry check for one machine in MachineListFragment, turning each
 * case into a dialog, a screen change or a toast. machineDetail is the machine the user tapped. It
 * is compared with the machine the server reports and is the one the arcade screen opens.
 */
package app.ui.home

import app.callback.BeforeEntryRoomCallback
import com.melvilia.toparcade.data.bean.BeforeEntryRoomCheck
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.ContinueGameDialog
import com.melvilia.toparcade.ui.dialog.InQueueDialog
import app.util.ArcadeUtil

class MachineRoomCallback(
    private var fragment: MachineListFragment,
    private var machineDetail: MachineClassification.MachineDetail
) : BeforeEntryRoomCallback {
    override fun onEntryChecked(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {
        InQueueDialog(
            fragment.requireContext(),
            beforeEntryRoomCheck!!
        ).show()
    }

    override fun onRoomEntered(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {
        ContinueGameDialog(
            fragment.requireContext(),
            beforeEntryRoomCheck!!
        ).show()
    }

    override fun onRoomLeft(beforeEntryRoomCheck: BeforeEntryRoomCheck) {
        // The game screen opens only when the reported machine is the tapped one. Any other
        // machine leaves the user with a toast saying they are in a locked state.
        if (beforeEntryRoomCheck.machineId == machineDetail.machineId) {
            val gameType = beforeEntryRoomCheck.mtypeCode.toInt()
            ActivityHelper
                .toGameActivity(gameType,
                    fragment.requireContext(),
                    beforeEntryRoomCheck.machineInfo
                )
        } else {
            ToastUtil.showMessage(fragment.requireContext(), "您处在锁机状态，无法进入该房间")
        }
    }

    override fun onMachineDetail(machineDetail: MachineClassification.MachineDetail?) {
        // opens the machine this callback was created for
        ActivityHelper.toArcadeActivity(fragment.requireContext(), this.machineDetail)
    }

    override fun onError(errorCode: Int, desc: String) {
        // Code 101 shows the server's own text; every other code goes to ArcadeUtil with a generic
        // network-error fallback.
        if (101 == errorCode) {
            ToastUtil.showMessage(fragment.requireContext(), desc)
        } else {
            ArcadeUtil.showErrorToast(errorCode, "网络发生错误，请重试。", fragment.requireContext())
        }
    }
}
