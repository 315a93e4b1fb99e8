/*
 * Reacts to the entry pre-check for EntryFragment by opening the game screen for the reported
 * machine type, while the room-entered and entry-checked outcomes do nothing. Each branch needs
 * the host still attached, since requireContext() throws otherwise.
 */
package app.ui.home

import app.callback.BeforeEntryRoomCallback
import app.util.ArcadeUtil
import com.melvilia.toparcade.data.bean.BeforeEntryRoomCheck
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ToastUtil

/**
 * 进房前置检测回调。
 *  - 当 [BeforeEntryRoomCheck] 表示「已绑定机器」（进程中）时，
 *    沿用机器类型跳转到对应游戏房间；
 *  - 否则直接进入接机页，不弹出接机提示弹窗。
 */
class ArcadeEntryCallback(private val host: EntryFragment) : BeforeEntryRoomCallback {

    override fun onMachineDetail(result: MachineClassification.MachineDetail?) {
        // A null detail is ignored, so nothing opens.
        result ?: return
        ActivityHelper.toGameActivity(result.mtypeCode, host.requireContext(), result)
    }


    override fun onRoomLeft(beforeEntryRoomCheck: BeforeEntryRoomCheck) {
        ActivityHelper.toGameActivity(
            beforeEntryRoomCheck.mtypeCode.toInt(),
            host.requireContext(),
            beforeEntryRoomCheck.machineInfo
        )
    }

    override fun onRoomEntered(result: BeforeEntryRoomCheck?) {
    }

    override fun onEntryChecked(result: BeforeEntryRoomCheck?) {
    }

    override fun onError(errCode: Int, info: String) {
        // Code 101 shows the returned info text as is; every other code goes to
        // ArcadeUtil.showError with a fixed network-error message.
        if (101 == errCode) {
            ToastUtil.showMessage(host.requireContext(), info)
        } else {
            ArcadeUtil.showError(errCode, "网络发生错误，请重试。", host.requireContext())
        }
    }
}
