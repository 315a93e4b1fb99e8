/*
 * Passes each count change straight to ArcadeActivity.sendOperateCommand.
 */
package app.ui.listener

import app.callback.CountCallback
import com.melvilia.toparcade.ui.activity.ArcadeActivity

class ArcadeSlotSelectListener(private val activity: ArcadeActivity) : CountCallback {
    override fun onCountChanged(count: Int) {
        activity.sendOperateCommand(count)
    }
}
