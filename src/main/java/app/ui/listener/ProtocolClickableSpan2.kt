/*
 * A clickable span for AboutUsActivity that opens the protocol screen with the code "XY0004" and
 * draws its text in yellow_ef8 without an underline.
 */
package app.ui.listener

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.ui.activity.AboutUsActivity

class ProtocolClickableSpan2(private val activity: AboutUsActivity) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        ActivityHelper.toProtocolActivity(activity.mContext, "XY0004")
    }

    override fun updateDrawState(ds: TextPaint) {
        // The default link styling is applied first, then overridden below.
        super.updateDrawState(ds)
        ds.color = activity.mContext.resources.getColor(R.color.yellow_ef8)
        ds.isUnderlineText = false
    }
}
