package app.ui.listener;

import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.BagOrderListActivity;

/**
 * @describe:  BagOrderListActivity  LoadListener
 */

public final class BagOrderListLoadListener implements b.g.a.a.i.a_2 {
    public final BagOrderListActivity activity;

    public BagOrderListLoadListener(BagOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(b.g.a.a.c.j layout) {
        BagOrderListActivity activity = this.activity;
        // Requests activity.page with activity.pageSize as they stand; this listener never changes
        // them.
        activity.getRequestApi().requestBagOrderList(SPUtil.getUserId(activity), activity.page, activity.pageSize,
                new BagOrderListCallback(layout, activity));
    }
}
