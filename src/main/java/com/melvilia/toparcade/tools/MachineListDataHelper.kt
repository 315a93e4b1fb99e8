/*
 * Flattens machine categories into display lists.
 */
package com.melvilia.toparcade.tools

import com.melvilia.toparcade.data.bean.MachineClassification

object MachineListDataHelper {

    /**
     * 机器列表数据：每个分类先放分类名（标题），再放该分类的机器
     */
    @JvmStatic
    fun sortData(classifications: List<MachineClassification>?): MutableList<Any> {
        // Headings and machines share one list of Any, told apart by type: categories with two and
        // one machines give [name, m, m, name, m]; null input gives an empty list.
        val list: MutableList<Any> = ArrayList()
        classifications?.forEach { classification ->
            list.add(classification.mtypeName ?: "")
            classification.machineDetails?.let { list.addAll(it) }
        }
        return list
    }

    /**
     * 快速开始可选的机器：所有分类中闲置（status "1"）的机器，按列表顺序
     */
    @JvmStatic
    fun sortDataForQuickStart(classifications: List<MachineClassification>): MutableList<MachineClassification.MachineDetail> {
        val list: MutableList<MachineClassification.MachineDetail> = ArrayList()
        for (classification in classifications) {
            // filterTo appends matches in order; categories with null machine lists add nothing.
            classification.machineDetails?.filterTo(list) { it.status == "1" }
        }
        return list
    }
}
