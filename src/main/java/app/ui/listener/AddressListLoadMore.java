package app.ui.listener;

import b.g.a.a.c.j;
import app.listener.a_2;

import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.AddressListActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads an address page with the current pageIndex and pageSize. Nothing here advances pageIndex.
 */
public final class AddressListLoadMore implements a_2 {
    public final AddressListActivity activity;

    public AddressListLoadMore(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(j header) {
        AddressListActivity activity = this.activity;
        int defaultInt = AddressListActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The activity itself is the Context for SPUtil, so no unset-field check is needed.
        activity.getApiService().getAddressList(SPUtil.getUserId(activity), activity.pageIndex, activity.pageSize, new AddressListLoadCallback(header, activity));
    }
}
