/*
 * Suggests one machine the user can enter. The list is sorted by
 * MachineListDataHelper.sortDataForQuickStart, entries above the user's level are dropped, and the
 * first remaining entry is returned. Both helpers return the first element or null, so focusId
 * does not change the result.
 */
package com.melvilia.toparcade.tools

import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.data.bean.UserInfo

object RecommendMachinePosition {

    /**
     * 根据用户等级给出推荐的游戏位置
     *
     * @param userInfo 用户信息
     * @param focusId 选中的icon
     * @param machineList 机器列表
     */
    fun getAppropriatePosition(
        userInfo: UserInfo,
        focusId: Int,
        machineList: List<MachineClassification>
    ): MachineClassification.MachineDetail? {
        if (machineList.isEmpty()){
            return  null
        }
        val listForQuickStart = MachineListDataHelper.sortDataForQuickStart(machineList)
        if (listForQuickStart.isEmpty()) {
            return null
        }

        // The loop walks backward so that each removal leaves the indices still to visit
        // unchanged. Example: with levelNum 2 and entryVip values [0, 3, 1], the entry with 3 is
        // removed and the entry with 0 is returned.
        var i = listForQuickStart.size - 1
        while (i >= 0) {
            val detail = listForQuickStart[i]
            if (userInfo.levelNum < detail.entryVip) {
                listForQuickStart.remove(detail)
            }
            i--
        }
        // Returns null if every machine needs a higher level.
        return if (focusId == 0) {
            dealArcadeMachine(listForQuickStart)
        } else {
            dealCoinAndDollMachine(listForQuickStart)
        }
    }

    /**
     * 处理街机机器
     *
     * @param detailList 游戏位置机器列表
     */
    private fun dealArcadeMachine(detailList: List<MachineClassification.MachineDetail>): MachineClassification.MachineDetail? {
        return if (detailList.isNotEmpty()) {
            detailList[0]
        } else {
            null
        }
    }

    /**
     * 处理币机娃娃机
     *
     * @param detailList 游戏位置机器列表
     */
    private fun dealCoinAndDollMachine(detailList: List<MachineClassification.MachineDetail>): MachineClassification.MachineDetail? {
        if (detailList.isNotEmpty()) {
            return detailList[0]
        }
        return null
    }

}
