/*
 * Turns a tapped share record into a MachineDetail by copying its fields, then quick-starts that
 * room. The type code chooses the number passed to fastStartRoom: 1 for an arcade machine, 0 for a
 * coin machine and 2 for a doll machine. Fast repeat taps are dropped, and a type code that
 * matches none starts nothing.
 */
package app.ui.home

import android.view.View
import app.callback.ItemClickCallback
import app.enums.EnumHelper
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.tools.ClickUtil

class SharingItemClickListener(private val fragment: SquareFragment) : ItemClickCallback {
    override fun onItemClick(v: View, pos: Int) {
        if (ClickUtil.isFastClick()) {
            return
        }
        val shareRecordItem = fragment.sharingList[pos]
        val machineDetail = MachineClassification.MachineDetail().apply {
            machineLiveUrl = shareRecordItem.machineLiveUrl
            machineId = shareRecordItem.machineId
            position = shareRecordItem.position
            mtypeCode = shareRecordItem.mtypeCode
            machinePrice = shareRecordItem.machinePrice
            machineName = shareRecordItem.machineName
            machinePriceProportion = shareRecordItem.machinePriceProportion

        }
        // Checked in order arcade, coin, doll; the first match wins.
        if (EnumHelper.hasArcadeMachine(shareRecordItem.mtypeCode)) {
            fragment.fastStartRoom(1, machineDetail)

        } else if (EnumHelper.hasCoinMachine(shareRecordItem.mtypeCode)) {
            //赚币机类型
            fragment.fastStartRoom(0, machineDetail)

        } else if (EnumHelper.hasDollMachine(shareRecordItem.mtypeCode)) {
            fragment.fastStartRoom(2, machineDetail)
        }
    }

}
