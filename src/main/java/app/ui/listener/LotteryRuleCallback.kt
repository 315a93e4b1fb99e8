/*
 * Shows the rule text from the request in tvContent by calling toString on the bean's data; both
 * error paths leave the view unchanged.
 */
package app.ui.listener

import app.callback.UniversalMessageCallback
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.ui.activity.LotteryCompeteRuleActivity

class LotteryRuleCallback(private val activity: LotteryCompeteRuleActivity) : UniversalMessageCallback {

    override fun onSuccess(bean: UniversalBean?) {
        activity.tvContent.text=bean!!.data.toString()
    }

    override fun onError(code: Int) {

    }

    override fun onError(code: Int, msg: String?) {

    }
}
