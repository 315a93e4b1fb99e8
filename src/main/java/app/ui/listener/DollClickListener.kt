/*
 * Dispatches taps on the doll machine screen's menu items by position: 5 asks for repair, 2 opens
 * the tools dialog and 6 shows play instructions, while 4 and any other position do nothing. Each
 * branch reads isPlaying or machineDetail from the activity.
 */
package app.ui.listener

import android.text.TextUtils
import android.view.View
import app.callback.ItemClickCallback
import com.melvilia.toparcade.enums.MachineDollEnum
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.DollActivity
import com.melvilia.toparcade.ui.dialog.PlayStrategyTipDialog
import com.melvilia.toparcade.ui.dialog.ToolsDialog

internal class DollClickListener(private val activity: DollActivity) : ItemClickCallback {
    override fun onItemClick(v: View, position: Int) {
        // Repair can only be requested while the user is playing; otherwise a toast says the
        // machine is not in use yet.
        if (position == 5) {
            if (activity.isPlaying) {
                //提交维修申请
                activity.showFixDialog(activity.machineDetail.machineId)
            } else {
                ToastUtil.showMessage(activity.context, "还未上机，不可呼叫维修");
            }
        } else if (position == 2) {
            //道具
            if (activity.toolsDialog == null) {
                activity.toolsDialog = ToolsDialog(activity.context, activity.machineDetail.mtypeCode)
            }
            // The tools dialog is built once per activity and reused, so its playing flag is
            // refreshed on every tap before it is shown.
            activity.toolsDialog!!.setIsPlaying(activity.isPlaying)
            activity.toolsDialog!!.show()

        } else if (position == 4) {
        } else if (position == 6) {
            //游戏说明
            val machineDetail = activity.machineDetail
            val imgUrl = machineDetail.playInstructionsImg
            // Without an instructions image the branch stops with a toast and opens no dialog.
            if (TextUtils.isEmpty(imgUrl)) {
                ToastUtil.showMessage(activity.context, "暂无游戏说明");
                return
            }
            val dialog = PlayStrategyTipDialog(activity.context)
            dialog.show()
            val type = activity.machineDetail.mtypeCode
            //娃娃机规则
            val rule = MachineDollEnum.getPlayStrategyTip(type)
            // The rule text is looked up by machine type code and set together with the image URL
            // after the dialog is shown.
            dialog.setRefundNumText(rule, imgUrl)
        }
    }
}
