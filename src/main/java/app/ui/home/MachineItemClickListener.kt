/*
 * Handles taps on CoinTabFragment's machine list and ignores rapid repeat taps. For a machine
 * entry it checks the saved user against the machine with StatusCheck. It then either shows the
 * returned tip or asks the server to confirm room entry, and RoomEntryCallback handles the reply.
 */
package app.ui.home

import android.view.View
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.StatusCheck
import com.melvilia.toparcade.tools.ToastUtil

class MachineItemClickListener(private val popularList: List<Any>, private val fragment: CoinTabFragment) :
    BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!ClickUtil.isFastClick()) {
            // Entries of popularList can be Strings or machine details, and a String entry does
            // nothing when tapped.
            if (popularList[position] is String) {
            } else if (popularList[position] is MachineClassification.MachineDetail) {
                val machine = popularList[position] as MachineClassification.MachineDetail
                val loginInfo = SPUtil.getLoginInfo(fragment.requireContext())
                val userInfo = loginInfo.getUserInfo()

                val checkResult = StatusCheck.isAllowEntryRoomCheck(userInfo, machine)
                // Entry is only requested when the check map is non-empty and its isAllow value is
                // exactly the text true; any other result shows tipStr instead.
                if (checkResult.isEmpty() || !TextUtils.equals(checkResult.get("isAllow"), "true")) {
                    val tipStr = checkResult.get("tipStr")
                    ToastUtil.showMessage(fragment.requireContext(), tipStr)

                } else {
                    fragment.topArcadeRequest.checkRoomEntry(
                        SPUtil.getUserId(fragment.requireContext()),
                        machine.getMachineId(),
                        RoomEntryCallback(fragment, machine))
                }
            }
        }
    }
}
