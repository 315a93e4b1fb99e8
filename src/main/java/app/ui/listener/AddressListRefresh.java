/*
 * Connects a swipe-refresh gesture to the address list activity. The activity's refreshLayout and
 * its loadAddresses method hold all the state and the loading logic.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvilia.toparcade.ui.activity.AddressListActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pull-to-refresh for the address list. It calls setNoMoreData(false) on refreshLayout before reloading.
 */
public final class AddressListRefresh implements SwipeRefreshLayout.OnRefreshListener {
    public final AddressListActivity activity;

    public AddressListRefresh(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        AddressListActivity activity = this.activity;
        int defaultInt = AddressListActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SmartRefreshLayout smartRefreshLayout = activity.refreshLayout;
        if (smartRefreshLayout != null) {
            // Clearing the flag first lets load-more fire again after a list that had reached its
            // end is reloaded.
            smartRefreshLayout.setNoMoreData(false);
            activity.loadAddresses();
            return;
        }
        // If refreshLayout was never assigned, this throws UninitializedPropertyAccessException
        // and nothing is reloaded.
        Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
        throw null;
    }
}
