/*
 * Loads the fetched protocol's HTML URL into ProtocolActivity's WebView. On failure it shows a
 * toast with the protocol's title, a retry prompt and the error code.
 */
package app.ui.listener

import app.callback.ProtocolCallback
import com.melvilia.toparcade.data.bean.Protocol
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.ProtocolActivity

class ProtocolLoadCallback(private val activity: ProtocolActivity) : ProtocolCallback {

    override fun onSuccess(protocol: Protocol?) {
        activity.webView.loadUrl(protocol!!.protocolHtmlTextUrl)
    }

    override fun onError(code: Int) {
        ToastUtil.showMessage(activity, activity.getProtocolTitle(activity.protocolCode) + "加载失败，请重试 " + code)
    }
}
