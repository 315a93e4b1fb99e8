package app.ui.listener

import app.callback.OrderDetailListCallback
import com.melvilia.toparcade.data.bean.OrderDetail
import com.melvilia.toparcade.ui.activity.BagOrderListActivity

class OrderListCallback(val loader: b.g.a.a.c.j, val activity: BagOrderListActivity) : OrderDetailListCallback {
    override fun onSuccess(orders: MutableList<OrderDetail>?) {
        // A null or empty page calls k() and leaves pageNum unchanged.
        if (orders.isNullOrEmpty()) {
            loader.k()
        } else {
            activity.orderDetails!!.addAll(orders)
            activity.mBagOrderListAdapter.apply {
                orderDetails = activity.orderDetails!!
                notifyDataSetChanged()
            }
            loader.b(true)
            // pageNum advances only after a non-empty page is appended.
            activity.pageNum += 1
        }
    }

    override fun onError(code: Int) {
        // pageNum stays the same on error.
        loader.b(false)
    }
}
