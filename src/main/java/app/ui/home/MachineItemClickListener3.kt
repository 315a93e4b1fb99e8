/*
 * Handles taps on a list that mixes plain strings and machine details. Fast repeat taps and string
 * entries do nothing. For a machine, a local check runs on the stored login user and that machine.
 * If it passes, the fragment's presenter checks room entry and reports to a MachineRoomCallback;
 * otherwise the check's tip text is shown as a toast.
 */
package app.ui.home

import android.text.TextUtils
import android.view.View
import app.manager.AppDataManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.StatusCheck
import com.melvilia.toparcade.tools.ToastUtil

class MachineItemClickListener3(private val list:MutableList<Any>,private val fragment:MachineListFragment) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
//            防止同时点击多个item
        val defaultType = MachineListFragment.DEFAULT_TYPE
        // isFastClick() returning true means this tap follows another too closely and is dropped.
        if (!ClickUtil.isFastClick()) {
            if (list[position] is String) {
//字符串项不响应点击
            } else if (list[position] is MachineClassification.MachineDetail) {
                val machineDetail = list[position] as MachineClassification.MachineDetail
                var loginInfo = SPUtil.getLoginInfo(fragment.requireContext())
              Logger.d("checkUserAndMachineStatus() isConnectedCimPushManager = "+AppDataManager.isConnected(MyApplication2.getContext()))
                val checkResult =
                    StatusCheck.isAllowEntryRoomCheck(loginInfo.userInfo, machineDetail)
                // Entry goes ahead only for a non-empty result map whose "isAllow" value equals
                // the string "true"; a missing key compares as not equal.
                if (checkResult.isNotEmpty() && TextUtils.equals(checkResult["isAllow"], "true")
                ) {
                    // The presenter must already be set when items are tapped, since !! throws on
                    // null.
                    fragment.presenter!!.checkRoomEntry(
                        SPUtil.getUserId(fragment.requireContext()), machineDetail.machineId,
                        MachineRoomCallback( fragment, machineDetail)
                    )
                } else {
                    val tipStr = checkResult["tipStr"]
                    ToastUtil.showMessage(fragment.requireContext(), tipStr)
                }
            }
        }
    }
}
