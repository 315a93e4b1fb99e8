/*
 * Handles taps on a machine list whose entries are read as Any and only acted on when they are
 * MachineDetail objects. A tap runs a local StatusCheck against the stored userInfo. If that
 * allows entry, the server room-entry check is requested and MachineEntryCallback takes over;
 * otherwise the check's tip text is shown. The list is read through list.element at tap time, so a
 * list swapped into the ref later is seen.
 */
package app.ui.home

import android.text.TextUtils
import android.view.View
import app.manager.AppDataManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.StatusCheck
import com.melvilia.toparcade.tools.ToastUtil
import kotlin.jvm.internal.Ref

class MachineListClickListener(private val list: Ref.ObjectRef<List<Any>>, private val fragment: EntryFragment) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (!ClickUtil.isFastClick()) {
            // Entries of any other type ignore the tap.
            if (list.element[position] !is String && list.element[position] is MachineClassification.MachineDetail) {
                val machineDetail: MachineClassification.MachineDetail =
                    list.element[position] as MachineClassification.MachineDetail

                Logger.d(
                    "checkUserAndMachineStatus() isConnectedCimPushManager = " +
                            AppDataManager.isConnected(MyApplication2.getContext())
                )

                val userInfo: UserInfo = SPUtil.getLoginInfo(fragment.requireContext()).userInfo
                val isAllowEntryRoomCheck: Map<String, String> =
                    StatusCheck.isAllowEntryRoomCheck(userInfo, machineDetail)
                // Entry is allowed only when the map is not empty and isAllow is exactly "true".
                // An empty map falls to the else branch, where tipStr is null.
                if (!isAllowEntryRoomCheck.isEmpty() && TextUtils.equals(
                        isAllowEntryRoomCheck["isAllow"],
                        "true"
                    )
                ) {
                    // The local check passed, so the server check follows. MachineEntryCallback decides
                    // where to navigate.
                    fragment.arcadeRequest!!.checkRoomEntry(SPUtil.getUserId(fragment.requireContext()), machineDetail.machineId,
                        MachineEntryCallback(fragment, machineDetail)
                    )
                } else {
                    val tipStr = isAllowEntryRoomCheck["tipStr"]
                    ToastUtil.showMessage(fragment.requireContext(), tipStr)
                }
            }
        }
    }
}
