/*
 * Handles room-entry results for CoinTabFragment. It opens the game activity either from a
 * returned machine detail or from a left-room check. Entry-checked and room-entered events do
 * nothing.
 */
package app.ui.home

import app.callback.BeforeEntryRoomCallback
import app.util.ArcadeUtil
import com.melvilia.toparcade.data.bean.BeforeEntryRoomCheck
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ToastUtil

class RoomEntryCallback2(private val fragment: CoinTabFragment): BeforeEntryRoomCallback {
    override fun onMachineDetail(machineDetail: MachineClassification.MachineDetail?) {
        // A null detail is ignored, so no activity opens.
        machineDetail ?: return
        ActivityHelper.toGameActivity(machineDetail.mtypeCode, fragment.requireContext(), machineDetail)
    }

    override fun onEntryChecked(check: BeforeEntryRoomCheck) {

    }

    override fun onRoomEntered(check: BeforeEntryRoomCheck) {
    }

    override fun onRoomLeft(check: BeforeEntryRoomCheck) {
        // The type code is converted with toInt before being passed to ActivityHelper.
        ActivityHelper.toGameActivity(check.mtypeCode.toInt(), fragment.requireContext(), check.machineInfo)
    }

    override fun onError(code: Int, info: String) {
        // For code 101 the server's own message is shown. Every other code goes to ArcadeUtil with
        // a generic network-error text.
        if(101 == code) {
            ToastUtil.showMessage(fragment.requireContext(), info)
        } else {
            ArcadeUtil.showErrorToast(code, "网络发生错误，请重试。", fragment.requireContext())
        }
    }
}
