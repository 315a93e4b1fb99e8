/*
 * On load-more, requests the user's bill log page at the activity's pageIndex and pageSize and
 * hands the layout and activity to a BillListCallback; this listener itself never changes
 * pageIndex.
 */
package app.ui.listener;

import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.BillActivity;

/**
 * @describe: BillActivity  LoadListener
 */

public final class BillLoadListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    public final BillActivity activity;

    public BillLoadListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        BillActivity activity = this.activity;
        activity.getTopArcadeRequest().listBillLogs(SPUtil.getUserId(activity), activity.pageIndex, activity.pageSize,
                new BillListCallback(layout, activity));
    }
}
