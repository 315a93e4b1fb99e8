package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvilia.toparcade.ui.activity.BagOrderListActivity;

/**
 * @describe:  BagOrderListActivity SwipeRefreshListener
 */

public final class BagOrderListSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BagOrderListActivity activity;

    public BagOrderListSwipeRefreshListener(BagOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        BagOrderListActivity activity = this.activity;
        SmartRefreshLayout refreshLayout = activity.refreshLayout;
        // setNoMoreData(false) is applied to the SmartRefreshLayout before refresh(); keep this order when
        // changing the reload.
        refreshLayout.setNoMoreData(false);
        activity.loadOrders();
    }
}
