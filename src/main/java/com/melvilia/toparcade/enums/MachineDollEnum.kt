/*
 * Looks up play-rule text for a machine type code by scanning EnumHelper's doll entries in order.
 */
package com.melvilia.toparcade.enums

import app.enums.EnumHelper

/**
 * 娃娃机类型：玩法说明按机器类型码取规则
 */
object MachineDollEnum {
    /**
     * An unknown type gives an empty text.
     */
    @JvmStatic
    fun getPlayStrategyTip(mtypeCode: Int): String {
        for (ordinal in EnumHelper.dollValues()) {
            // The first matching entry wins; later entries with the same id are never reached.
            if (EnumHelper.getDollMachineId(ordinal) == mtypeCode) return EnumHelper.getClawRules(ordinal)
        }
        return ""
    }
}
