/*
 * Passes only the first headline of a non-empty list to BaseGameActivity; an empty list and any
 * error are ignored.
 */
package app.ui.listener

import app.callback.HeadlineListCallback
import com.melvilia.toparcade.data.bean.HeadlineBean
import com.melvilia.toparcade.ui.activity.BaseGameActivity

class HeadlineCallback(private val activity: BaseGameActivity) :
    HeadlineListCallback {
    override fun onSuccess(data: List<HeadlineBean>) {
        // 取1条
        if (data.isNotEmpty()) {
            activity.onHeadlineReceived(data[0])
        }
    }

    override fun onError(code: Int) {
    }
}
