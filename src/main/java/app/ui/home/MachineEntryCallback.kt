/*
 * Handles the entry pre-check for one tapped machine from EntryFragment, choosing between a queue
 * dialog, a continue-game dialog, resuming a game screen or opening the doll screen. The tapped
 * machine given at construction is the one compared against and opened.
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
 * 进房前置检测回调：
 *  - 当 [BeforeEntryRoomCheck.machineId] 与当前机器一致时，直接接续房间；
 *  - 否则提示不可操作。
 */
class MachineEntryCallback(
    private val host: EntryFragment,
    private val machineDetail: MachineClassification.MachineDetail
) : BeforeEntryRoomCallback {

    override fun onEntryChecked(result: BeforeEntryRoomCheck?) {
        // A null result throws here, as in onRoomEntered and onRoomLeft.
        InQueueDialog(host.requireContext(), result!!).show()
    }

    override fun onRoomLeft(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {
        if (beforeEntryRoomCheck!!.machineId == machineDetail.machineId) {
            // Opens the screen for the checked room's own type and machine info rather than
            // machineDetail.
            ActivityHelper.toGameActivity(
                beforeEntryRoomCheck.mtypeCode.toInt(),
                host.requireContext(),
                beforeEntryRoomCheck.machineInfo
            )
        } else {
            ToastUtil.showMessage(host.requireContext(), "您处在锁机状态，无法进入该房间")
        }
    }

    override fun onRoomEntered(result: BeforeEntryRoomCheck?) {
        ContinueGameDialog(host.requireContext(), result!!).show()
    }

    override fun onMachineDetail(result: MachineClassification.MachineDetail?) {
        // The passed result is ignored; the doll screen always gets the machine from the
        // constructor.
        ActivityHelper.toDollActivity(host.requireContext(), machineDetail)
    }

    override fun onError(errCode: Int, info: String) {
        if (101 == errCode) {
            ToastUtil.showMessage(host.requireContext(), info)
        } else {
            ArcadeUtil.showError(errCode, "网络发生错误，请重试。", host.requireContext())
        }
    }
}
