/*
 * Routes taps inside an address list row by the clicked view's id: open the editor for that
 * address, ask the server to delete it, or select it. Selecting saves the address as the default
 * through the request object when the activity's type is 1. For any other type it returns the
 * address as JSON to the calling screen and closes. The delete and set-default callbacks reload
 * the address list on success, so the rows stay in step with the server.
 */
package app.ui.listener

import android.content.Intent
import android.view.View
import app.callback.ItemClickCallback
import app.callback.UniversalMessageCallback
import com.google.gson.Gson
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.AddressListActivity

/*
    描述：地址列表点击事件监听
*/
class AddressListItemClickListener(private val activity: AddressListActivity) : ItemClickCallback {

    override fun onItemClick(v: View, position: Int) {
        when (v.id) {
            //编辑
            R.id.tv_edit -> ActivityHelper.toAddressAddActivity(activity.mContext, 2, activity.addresses[position], position)
            //删除
            R.id.tv_del -> {
                // The local list is not touched here; AddressDeleteCallback reloads it only after
                // the server reports success.
                activity.topArcadeRequest.deleteAddress(SPUtil.getUserId(activity.mContext), activity.addresses[position].id, AddressDeleteCallback(activity))
            }
            //设为默认地址或选择地址
            R.id.ll_address_select -> {
                val address = activity.addresses[position]
                if (activity.type == 1) {
                    // Every field is copied from the selected row except the fixed "1" argument.
                    activity.topArcadeRequest.saveReceivingAddress(
                        SPUtil.getUserId(activity.mContext),
                        address.id, address.receiver,
                        address.contact,
                        address.selectAddress,
                        address.specificAddress,
                        "1",
                        SetDefaultAddressCallback(activity)
                    )
                } else {
                    val intent = Intent()
                    intent.putExtra("address", Gson().toJson(address))
                    // The type value doubles as the result code, and only values other than 1
                    // reach this branch.
                    activity.setResult(activity.type, intent)
                    activity.finish()
                }
            }
        }
    }

    //删除回调
    class AddressDeleteCallback(private val activity: AddressListActivity) : UniversalMessageCallback {
        override fun onSuccess(bean: UniversalBean?) {
            activity.loadAddresses()
        }

        override fun onError(code: Int) {
            ToastUtil.showMessage(activity.mContext, "删除失败，请重试")
        }

        /**
         * Failures that arrive with a message show nothing to the user.
         */
        override fun onError(code: Int, msg: String?) {

        }
    }
}
