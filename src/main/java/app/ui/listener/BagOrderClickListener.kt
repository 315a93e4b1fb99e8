/*
 * Opens the detail screen for a tapped bag order by serializing that order to JSON and passing the
 * string to the navigation helper.
 */
package app.ui.listener

import android.view.View
import app.callback.ItemClickCallback
import com.google.gson.Gson
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.ui.activity.BagOrderListActivity

internal class BagOrderClickListener(private val activity: BagOrderListActivity) : ItemClickCallback {
    override fun onItemClick(v: View, position: Int) {
        // The position indexes the activity's orderDetails list directly, so it must match the
        // adapter's row order.
        val orderDetail = activity.orderDetails[position]//item点击
        var str = Gson().toJson(orderDetail)
        ActivityHelper.toBagOrderDetailActivity(activity.mContext, str)
    }
}
