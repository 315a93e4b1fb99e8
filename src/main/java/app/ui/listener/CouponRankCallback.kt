/*
 * When the request succeeds, shows a rank-tip dialog with the given title and the response data as
 * text. Errors are ignored.
 */
package app.ui.listener

import app.callback.UniversalMessageCallback
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.ui.activity.CouponActivity
import com.melvilia.toparcade.ui.dialog.RankTipDialog

class CouponRankCallback(private val activity: CouponActivity, private val title : String) : UniversalMessageCallback {

    override fun onSuccess(universalBean: UniversalBean?) {
        // The dialog is created once and stored on the activity, so later successes reuse it and
        // only replace its title and content.
        if (activity.rankTipDialog == null)
            activity.rankTipDialog = RankTipDialog(activity)
        activity.rankTipDialog!!.setTitleText(title).setContentText(universalBean!!.data.toString())
        activity.rankTipDialog!!.show()
    }

    override fun onError(code: Int, msg: String?) {}

    override fun onError(code: Int) {}
}
