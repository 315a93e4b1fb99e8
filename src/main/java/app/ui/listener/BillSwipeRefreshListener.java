/*
 * On swipe-to-refresh, clears the SmartRefreshLayout's no-more-data state so load-more can fire
 * again, then reloads the list through the activity's loadBills.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvilia.toparcade.ui.activity.BillActivity;

/**
 * @describe:BillActivity SwipeRefreshListener
 */

public final class BillSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BillActivity activity;

    public BillSwipeRefreshListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        BillActivity activity = this.activity;
        // refreshLayout must already be assigned on the activity; if it is null, the next call
        // throws.
        SmartRefreshLayout refreshLayout = activity.refreshLayout;
        // setNoMoreData(false) is applied to the SmartRefreshLayout before refresh(); keep this order.
        refreshLayout.setNoMoreData(false);
        activity.loadBills();
    }
}
