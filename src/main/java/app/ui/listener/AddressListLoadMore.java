/*
 * Load-more handler for the address list. It requests a page of receiving addresses for the stored
 * user id, using the activity's pageIndex and pageSize, and hands both the RefreshLayout and the
 * activity to AddressListLoadCallback.
 */
package app.ui.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.AddressListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AddressListLoadMore implements OnLoadMoreListener {
    public final AddressListActivity activity;

    public AddressListLoadMore(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(RefreshLayout header) {
        AddressListActivity activity = this.activity;
        int defaultInt = AddressListActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The paging values are read as they stand; this handler does not change pageIndex itself.
        activity.getApiService().listReceivingAddresses(SPUtil.getUserId(activity), activity.pageIndex, activity.pageSize, new AddressListLoadCallback(header, activity));
    }
}
