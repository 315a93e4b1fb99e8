/*
 * Receives the mailing-address detail for the bag order confirmation screen, stores it on the
 * activity and asks the activity to redraw the shown address.
 */
package app.ui.listener

import com.melvilia.toparcade.data.bean.AddressDetail
import com.melvilia.toparcade.ui.activity.BagConfirmOrderActivity
import app.callback.AddressDetailCallback

/**
 * 获取邮寄地址详情
 */
internal class BagConfirmAddressListener(private val activity: BagConfirmOrderActivity) : AddressDetailCallback {
    override fun onSuccess(addressDetail: AddressDetail?) {
        // A null result is ignored, so the activity keeps whatever address it already had.
        if (addressDetail != null) {
            activity.addressDetail = addressDetail
            activity.refreshAddressText()
        }
    }

    override fun onError(code: Int) {

    }
}
