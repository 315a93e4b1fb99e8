/*
 * Sizes llShape from the on-screen top of tvAttend, measured after layout, so the shape fills the
 * space between the 30% screen height line and tvAttend.
 */
package app.ui.listener

import android.widget.RelativeLayout
import com.melvilia.toparcade.tools.ScreenMeasureTool
import com.melvilia.toparcade.ui.activity.AttendActivity

/*
    描述：签到形状更新
*/
class AttendShapeUpdater(private val activity: AttendActivity) : Runnable {

    override fun run() {
        val attendLocation = IntArray(2)
        activity.tvAttend.getLocationOnScreen(attendLocation)

        val layoutParams = activity.llShape.layoutParams as RelativeLayout.LayoutParams

        // For example, tvAttend at y 1500 on a 2000 px screen gives 1500 - 600 - dp2Px(10) px.
        layoutParams.height = attendLocation[1] - (activity.screenHeight * 0.3).toInt() - ScreenMeasureTool.dp2Px(10.0f)
        activity.llShape.layoutParams = layoutParams
    }
}
