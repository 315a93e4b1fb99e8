/*
 * Reports an address save back to AddressAddActivity: success shows a toast, hands the activity's
 * type back as the result and closes the screen, while a code-only error shows a retry toast.
 */
package app.ui.listener

import android.content.Intent
import app.callback.UniversalMessageCallback
import app.util.ArcadeUtil
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.AddressAddActivity

class AddressSaveCallback(private val activity: AddressAddActivity) :
    UniversalMessageCallback {
    override fun onSuccess(bean: UniversalBean) {
        // 保存成功
        ToastUtil.showMessage(activity.mContext, "地址保存成功")
        val data = Intent()
        data.putExtra("result", activity.type)
        // The type is sent both as the result code and as the "result" extra.
        activity.setResult(activity.type, data)
        activity.finish()
    }

    override fun onError(code: Int, message: String?) {
    }

    override fun onError(code: Int) {
        ArcadeUtil.showErrorToast(code, "地址保存失败，请重试 ", activity.mContext)
    }
}
