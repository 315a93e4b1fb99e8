/*
 * Makes a span of AboutUsActivity text open the protocol screen with the code "XY0005" when
 * tapped. The span is drawn in the yellow_ef8 colour with no underline.
 */
package app.ui.listener

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.ui.activity.AboutUsActivity

class ProtocolClickableSpan(val activity: AboutUsActivity): ClickableSpan() {
    override fun onClick(widget: View) {
        ActivityHelper.toProtocolActivity(activity.mContext, "XY0005")
    }

    override fun updateDrawState(ds: TextPaint) {
        // super runs first so the colour and underline set after it replace the span's default
        // styling.
        super.updateDrawState(ds)
        ds.setColor(activity.mContext.getResources().getColor(R.color.yellow_ef8))
        ds.setUnderlineText(false)
    }
}
