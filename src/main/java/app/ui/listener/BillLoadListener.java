package app.ui.listener;

import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.BillActivity;

/**
 * @describe: BillActivity  LoadListener
 */

public final class BillLoadListener implements b.g.a.a.i.a_2 {
    public final BillActivity activity;

    public BillLoadListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(b.g.a.a.c.j layout) {
        BillActivity activity = this.activity;
        // Requests activity.page with activity.pageSize as they stand; this listener never changes
        // them.
        activity.getRequestApi().requestBill(SPUtil.getUserId(activity), activity.page, activity.pageSize,
                new BillCallback(layout, activity));
    }
}
