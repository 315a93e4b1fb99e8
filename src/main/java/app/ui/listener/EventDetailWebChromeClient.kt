/*
 * Watches page-load progress in EventDetailActivity's WebView. When loading reaches 100, an event
 * whose activity type is "2" and whose participation flag is non-empty has its hidden pay icon
 * revealed after a one-second delay; any other event hides the icon. Below 100 it only logs the
 * progress and defers to the base client.
 */
package app.ui.listener

import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.ui.activity.EventDetailActivity

class EventDetailWebChromeClient(val activity: EventDetailActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        Logger.d(newProgress)
        if (newProgress == 100) {
            // eventDetail must already be set by the time the page reaches 100, or the !! throws.
            val detail = activity.eventDetail!!
            if (detail.getActivityType() == "2" && !TextUtils.isEmpty(detail.getIsParticipated())) {
                if (activity.ivPay.visibility == View.GONE) {
                    activity.ivPay.postDelayed(EventDetailPayShow(activity), 1000L)
                }
                super.onProgressChanged(view, newProgress)
                return
            } else {
                if (activity.ivPay.visibility == View.VISIBLE) {
                    activity.ivPay.visibility = View.GONE
                }
            }
        }
        super.onProgressChanged(view, newProgress)
    }
}
