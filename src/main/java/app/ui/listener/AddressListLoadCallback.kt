/*
 * Adds each loaded page of addresses to the activity's list and advances its page index. An empty
 * page or an error ends the refresh layout's load-more state.
 */
package app.ui.listener

import app.callback.AddressListCallback
import com.melvilia.toparcade.data.bean.AddressDetail
import com.melvilia.toparcade.ui.activity.AddressListActivity

/**
 * 地址列表回调
 */
class AddressListLoadCallback(
    private val loadingView: com.scwang.smartrefresh.layout.api.RefreshLayout,
    private val activity: AddressListActivity
) : AddressListCallback {
    override fun onSuccess(addressDetails: List<AddressDetail>?) {
        // A null list throws here. An empty list marks paging as finished.
        if (addressDetails!!.isEmpty()) {
            //没有更多数据
            loadingView.finishLoadMoreWithNoMoreData();
        } else {
            //有新增数据
            activity.addresses.addAll(addressDetails);

            //刷新列表
            activity.mAddressListAdapter.addresses = activity.addresses;
            // The adapter is handed the activity's whole list, so the redraw shows every page
            // loaded so far.
            activity.mAddressListAdapter.notifyDataSetChanged();

            loadingView.finishLoadMore(true);

            // The index moves only after a non-empty page, so errors and empty pages leave it
            // unchanged.
            activity.pageIndex++;
        }
    }

    override fun onError(code: Int) {
        loadingView.finishLoadMore(false);
    }

}
