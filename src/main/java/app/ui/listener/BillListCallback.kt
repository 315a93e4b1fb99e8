/*
 * Handles one load-more page of bill details. An empty page stops loading with no more data.
 * Otherwise the rows are appended, handed to the adapter and redrawn, and pageIndex advances so
 * the next request asks for the following page. Errors end loading as failed without advancing
 * pageIndex.
 */
package app.ui.listener

import app.callback.BillDetailListCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.melvilia.toparcade.data.bean.BillDetail
import com.melvilia.toparcade.ui.activity.BillActivity

class BillListCallback(private val loadController: RefreshLayout, private val activity: BillActivity) :
    BillDetailListCallback {

    override fun onSuccess(billDetails: List<BillDetail>) {
        if (billDetails.isEmpty()) {
            loadController.finishLoadMoreWithNoMoreData()
        } else {
            activity.billDetails.addAll(billDetails)
            activity.billAdapter.billDetails = activity.billDetails
            activity.billAdapter.notifyDataSetChanged()
            loadController.finishLoadMore(true)
            activity.pageIndex++
        }
    }

    override fun onError(code: Int) {
        loadController.finishLoadMore(false)
    }
}
