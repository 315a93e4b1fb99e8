/*
 * A clickable span that opens the protocol page for code XY0003 and draws its text in yellow
 * without an underline.
 */
package app.ui.listener

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.ui.activity.NobleActivity

/**
 * 《贵族服务协议》的点击
 */
class NobleProtocolSpan(private val activity: NobleActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // XY0003 is the noble membership service protocol.
        ActivityHelper.toProtocolActivity(activity.mContext, "XY0003")
    }

    override fun updateDrawState(ds: TextPaint) {
        // The default link style is applied first, and then its colour and underline are replaced.
        super.updateDrawState(ds)
        ds.color = activity.mContext.resources.getColor(R.color.yellow_ef8)
        ds.isUnderlineText = false
    }
}
