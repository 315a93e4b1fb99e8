/*
 * Appends each loaded page of orders to BagOrderListActivity's list, hands the whole list to the
 * adapter, ends the loader's load-more state and advances pageNum by one. An error ends load-more
 * as failed.
 */
package app.ui.listener

import app.callback.OrderDetailListCallback
import com.melvilia.toparcade.data.bean.OrderDetail
import com.melvilia.toparcade.ui.activity.BagOrderListActivity

class OrderListCallback(val loader: com.scwang.smartrefresh.layout.api.RefreshLayout, val activity: BagOrderListActivity) : OrderDetailListCallback {
    override fun onSuccess(orders: MutableList<OrderDetail>?) {
        // A null or empty page calls finishLoadMoreWithNoMoreData() and leaves pageNum unchanged.
        if (orders.isNullOrEmpty()) {
            loader.finishLoadMoreWithNoMoreData()
        } else {
            // orderDetails must already be initialised; pages accumulate, so two pages of 10 leave
            // 20 rows in the adapter.
            activity.orderDetails!!.addAll(orders)
            activity.mBagOrderListAdapter.apply {
                orderDetails = activity.orderDetails!!
                notifyDataSetChanged()
            }
            loader.finishLoadMore(true)
            activity.pageNum += 1
        }
    }

    override fun onError(code: Int) {
        loader.finishLoadMore(false)
    }
}
