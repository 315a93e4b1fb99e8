/*
 * Reacts to each outcome of the room-entry check started from the home screen. The outcome can be
 * a queue dialog, a continue-game dialog, opening the play screen picked by type, or an error
 * message. Dialogs are stored in the fragment's fields so the fragment can reach them later.
 */
package app.ui.home

import com.melvilia.toparcade.ui.home.HomeFragment
import app.callback.BeforeEntryRoomCallback
import app.util.ArcadeUtil
import com.melvilia.toparcade.data.bean.BeforeEntryRoomCheck
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.ContinueGameDialog
import com.melvilia.toparcade.ui.dialog.InQueueDialog

/**
 * 排队成功,
 * 开启游戏成功
 * 已在游戏中成功
 * 请求失败
 */
class HomeEntryRoomCallback(val type: Int, val fragment: HomeFragment, val detail: MachineClassification.MachineDetail) : BeforeEntryRoomCallback {
    override fun onEntryChecked(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {
        // The check object must be non-null; a null here throws.
        fragment.inQueueDialog = InQueueDialog(fragment.requireContext(), beforeEntryRoomCheck!!)
        fragment.inQueueDialog!!.show()
    }

    /**
     * The machineDetail argument is ignored and the constructor's detail is passed on; a type
     * other than 0, 1 or 2 opens nothing.
     */
    override fun onMachineDetail(machineDetail: MachineClassification.MachineDetail?) {
        when (type) {
            1 -> {
                ActivityHelper.toCoinActivity(fragment.requireContext(), detail)
            }
            0 -> {
                ActivityHelper.toArcadeActivity(fragment.requireContext(), detail)
            }
            2 -> {
                ActivityHelper.toDollActivity(fragment.requireContext(), detail)
            }
        }
    }

    override fun onRoomEntered(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {
        fragment.continueGameDialog = ContinueGameDialog(fragment.requireContext(), beforeEntryRoomCheck!!)
        fragment.continueGameDialog!!.show()
    }

    override fun onRoomLeft(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {}
    override fun onError(errorId: Int, info: String) {
        // Error 101 shows the returned text as is; every other code gets a generic retry message
        // through ArcadeUtil.
        if (errorId == 101) {
            ToastUtil.showMessage(fragment.requireContext(), info)
        } else {
            ArcadeUtil.showError(errorId, "网络发生错误，请重试。", fragment.requireContext())
        }
    }
}
