/*
 * Accepts every outcome of a moment request and does nothing, for callers that need a
 * UniversalMessageCallback but ignore the reply.
 */
package app.ui.listener

import app.callback.UniversalMessageCallback
import com.melvilia.toparcade.data.bean.UniversalBean

class EmptyMomentCallback : UniversalMessageCallback {
    override fun onSuccess(bean: UniversalBean) {
    }

    override fun onError(code: Int, message: String?) {
    }

    override fun onError(code: Int) {
    }
}
