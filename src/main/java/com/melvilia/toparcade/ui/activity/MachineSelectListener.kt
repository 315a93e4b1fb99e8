/*
 * Switches ArcadeActivity to the machine at a list position once the pre-entry check returns. It
 * toggles the machine list panel, then either reports that the user is already there or leaves the
 * old room, swaps the detail, restarts the live stream and enters the new room.
 */
package com.melvilia.toparcade.ui.activity

import app.callback.BeforeEntryRoomCallback
import app.util.ArcadeUtil

import com.melvilia.toparcade.data.bean.BeforeEntryRoomCheck
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.tools.ExpandAnimLeftRight
import com.melvilia.toparcade.tools.ScreenMeasureTool
import com.melvilia.toparcade.tools.ToastUtil

class MachineSelectListener(val activity: ArcadeActivity, private val position: Int) : BeforeEntryRoomCallback {
    override fun onMachineDetail(machineDetail: MachineClassification.MachineDetail?) {
        // The target comes from the position captured at construction; the machineDetail argument
        // is not used.
        val clickMachine = activity.machineDetailList[position]
        var maxShow = activity.machineDetailList.size
        // The panel width is capped at 8 entries of 45 dp each, so 3 machines give 135 dp and 12
        // give 360 dp.
        if (maxShow > 8) {
            maxShow = 8
        }
        ExpandAnimLeftRight.newInstance(
            activity.context,
            activity.binding.rightRecyclerView,
            activity.binding.tvRoomManageNum,
            ScreenMeasureTool.dp2Px((maxShow * 45).toFloat()),
            false,
            1
        ).toggle()
        if (clickMachine.machineId == activity.machineDetail.machineId) {
            ToastUtil.showMessage(activity.context, "已在${clickMachine.machineName}")
        } else {
            // exitRoom is called while machineDetail still holds the old machine, before it is
            // replaced.
            activity.exitRoom(false)
            activity.machineDetail = clickMachine
            activity.reFreshMachineInfo()
            activity.livePlayer!!.stopPlay()
            activity.livePlayer!!.startPlay(activity.machineDetail.machineLiveUrl)
            activity.enterRoom()
        }
    }

    override fun onError(errorCode: Int, errorInfo: String) {
        // Error 101 shows the server text as is; other codes go to ArcadeUtil with a generic
        // network message.
        if (101 == errorCode) {
            ToastUtil.showMessage(activity.context, errorInfo)
        } else {
            ArcadeUtil.showErrorWithCode(errorCode, "网络发生错误，请重试。", activity.context)
        }
    }

    override fun onEntryChecked(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {}

    override fun onRoomEntered(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {}

    override fun onRoomLeft(beforeEntryRoomCheck: BeforeEntryRoomCheck?) {}
}
