/*
 * Reports the result of saving a default address. On success it shows a toast and reloads the
 * address list so the new default appears. A code-only error shows an error toast, while an error
 * with a message does nothing.
 */
package app.ui.listener

import app.callback.UniversalMessageCallback
import app.util.ArcadeUtil
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.AddressListActivity

class SetDefaultAddressCallback(private val activity: AddressListActivity) : UniversalMessageCallback {

    override fun onSuccess(bean: UniversalBean?) {
        ToastUtil.showMessage(activity.mContext, "设置默认地址成功")
        activity.loadAddresses()
    }

    override fun onError(code: Int) {
        ArcadeUtil.showErrorToast(code, "设置默认地址失败，请重试 ", activity.mContext)
    }

    override fun onError(code: Int, msg: String?) {

    }

}
