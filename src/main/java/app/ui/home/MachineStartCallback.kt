/*
 * Handles the machine list for a quick start. It picks a recommended machine for the logged-in
 * user and checks whether that user may enter it. It then starts the room-entry check, whose
 * outcome HomeEntryRoomCallback handles. When no machine is available, it falls back to the
 * machine classification screen with the same toast that onError shows.
 */
package app.ui.home

import com.melvilia.toparcade.ui.home.HomeFragment
import app.callback.MachineClassificationCallback
import com.melvilia.toparcade.data.bean.MachineClassificationBean
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.RecommendMachinePosition
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.StatusCheck
import com.melvilia.toparcade.tools.ToastUtil

class MachineStartCallback(
    val fragment: HomeFragment, val type: Int
) : MachineClassificationCallback {
    override fun onSuccess(machineClassifications: MachineClassificationBean?) {
        // A null bean throws here; an empty list skips recommendation and goes straight to the
        // classification screen.
        if (machineClassifications!!.machineDatas.isEmpty()) {//接口下发机器为空
            ToastUtil.showMessage(fragment.requireContext(), "暂无空位，已为您跳转到机器分类")
            HomeFragment.toMachineClassifications(fragment, type)
            Logger.d("fastStart : recommendMachine fail entry machineClassificationsActivity : machineClassifications is Empty")
        } else {//接口下发机器有效
            val recommendMachine = RecommendMachinePosition.getAppropriatePosition(SPUtil.getLoginInfo(fragment.requireContext()).userInfo, type, machineClassifications.machineDatas)
            // Finding no suitable machine is treated like a failed request: onError(0) shows the
            // toast and navigates before returning.
            if (recommendMachine == null) {
                onError(0)
                Logger.d("fastStart : recommendMachine fail entry machineClassificationsActivity : recommendMachine is null")
                return
            }
            val checkResult = StatusCheck.isAllowEntryRoomCheck(SPUtil.getLoginInfo(fragment.requireContext()).userInfo, recommendMachine)
            // Entry goes ahead only when the result map holds isAllow equal to "true". An empty
            // map or any other value shows tipStr instead, which may be absent.
            if (checkResult.isEmpty() || checkResult["isAllow"] != "true") {
                val tipStr = checkResult["tipStr"]
                ToastUtil.showMessage(fragment.requireContext(), tipStr)
                Logger.d("fastStart : checkResult is false $tipStr")
            } else {
                fragment.getDataModel().checkRoomEntry(SPUtil.getUserId(fragment.requireContext()),
                    recommendMachine.machineId, HomeEntryRoomCallback(type, fragment, recommendMachine))
            }
        }
    }

    override fun onError(errorId: Int) {
        ToastUtil.showMessage(fragment.requireContext(), "暂无空位，已为您跳转到机器分类")
        HomeFragment.toMachineClassifications(fragment, type)
    }
}
