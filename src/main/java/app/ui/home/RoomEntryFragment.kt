package app.ui.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.callback.BeforeEntryRoomCallback
import app.net.callback.ApiService
import app.util.ArcadeUtil
import com.melvilia.toparcade.data.bean.BeforeEntryRoomCheck
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.ContinueGameDialog
import com.melvilia.toparcade.ui.dialog.InQueueDialog

/**
 * Base of the rank pages whose rows open the ranked machine's room: the request, the signed-in
 * user, and the pre-entry check for a machine known only by its id.
 */
abstract class RoomEntryFragment : Fragment() {

    lateinit var topArcadeRequest: ApiService

    val userInfo: UserInfo
        get() = SPUtil.getLoginInfo(requireContext()).userInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topArcadeRequest = ApiService.getInstance(requireContext())
    }

    /**
     * Asks the server whether the machine can be entered; the answer opens its room, the in-queue
     * or continue-game dialog, or tells that another machine holds the user.
     */
    fun openMachine(machineId: String) {
        topArcadeRequest.checkRoomEntry(SPUtil.getUserId(requireContext()), machineId, object : BeforeEntryRoomCallback {
            override fun onMachineDetail(detail: MachineClassification.MachineDetail?) {
                detail ?: return
                ActivityHelper.toGameActivity(detail.mtypeCode, requireContext(), detail)
            }

            override fun onEntryChecked(check: BeforeEntryRoomCheck?) {
                InQueueDialog(requireContext(), check!!).show()
            }

            override fun onRoomEntered(check: BeforeEntryRoomCheck?) {
                ContinueGameDialog(requireContext(), check!!).show()
            }

            override fun onRoomLeft(check: BeforeEntryRoomCheck) {
                if (check.machineId == machineId) {
                    ActivityHelper.toGameActivity(check.mtypeCode.toInt(), requireContext(), check.machineInfo)
                } else {
                    ToastUtil.showMessage(requireContext(), "您处在锁机状态，无法进入该房间")
                }
            }

            override fun onError(errCode: Int, info: String) {
                if (101 == errCode) ToastUtil.showMessage(requireContext(), info)
                else ArcadeUtil.showError(errCode, "网络发生错误，请重试。", requireContext())
            }
        })
    }
}
