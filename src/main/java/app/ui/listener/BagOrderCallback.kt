/*
 * After a bag order is confirmed, reloads the user's info through BagConfirmUserListener and opens
 * the order result screen; a failure code shows an error toast.
 */
package app.ui.listener

import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.ui.activity.BagConfirmOrderActivity
import app.util.ArcadeUtil

class BagOrderCallback(private val activity:BagConfirmOrderActivity) :app.callback.UniversalMessageCallback{

    override fun onSuccess(info: UniversalBean?) {
        activity.apiService.getUserInfo(SPUtil.getUserCode(activity.mContext), BagConfirmUserListener(activity))
        ActivityHelper.toBagOrderResultActivity(activity.mContext, true)
    }

    override fun onError(code: Int) {
        ArcadeUtil.showErrorToast(code, "确认订单失败，请重试 ", activity.mContext)
    }

    /**
     * The overload with a message does nothing, so only the code-only error shows a toast.
     */
    override fun onError(code: Int, msg: String?) {

    }
}
