/*
 * Loads the next page of orders on a load-more event: asks the activity's request object for the
 * user's orders at the activity's current pageNum and pageSize, and passes the layout and activity
 * to an OrderListCallback, which receives the result.
 */
package app.ui.listener;

import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.BagOrderListActivity;

/**
 * @describe:  BagOrderListActivity  LoadListener
 */

public final class BagOrderListLoadListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    public final BagOrderListActivity activity;

    public BagOrderListLoadListener(BagOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        BagOrderListActivity activity = this.activity;
        activity.getTopArcadeRequest().listOrders(SPUtil.getUserId(activity), activity.pageNum, activity.pageSize,
                new OrderListCallback(layout, activity));
    }
}
