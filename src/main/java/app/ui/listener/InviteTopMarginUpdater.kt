/*
 * A Runnable that sets the invite code block's top margin to the top background's height minus
 * 20dp.
 */
package app.ui.listener

import androidx.appcompat.widget.LinearLayoutCompat
import com.melvilia.toparcade.tools.ScreenMeasureTool
import com.melvilia.toparcade.ui.activity.InviteActivity

/**
 * 调整顶部背景间距
 */
class InviteTopMarginUpdater(private val activity: InviteActivity) : Runnable {
    /**
     * The background must already be laid out, since its height is 0 before layout. For example, a
     * height of 600px with 20dp as 60px gives a margin of 540px.
     */
    override fun run() {
        //计算高度
        val topMargin =
            activity.tvInviteActivityTopBg.height - ScreenMeasureTool.dp2Px(20f);

        //设置布局的属性
        val layoutParams =
            activity.rlInviteCodeTop.getLayoutParams() as LinearLayoutCompat.LayoutParams;

        layoutParams.topMargin = topMargin;
        // Setting the params back requests a new layout, so the margin takes effect.
        activity.rlInviteCodeTop.setLayoutParams(layoutParams);
    }
}
