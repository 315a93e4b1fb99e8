/*
 * Pull-to-refresh handler for the privilege screen that only calls loadMemberShip. Unlike the list
 * refresh handlers, it touches no refresh layout or paging state.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvilia.toparcade.ui.activity.VPrivilegeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VPrivilegeRefresh implements SwipeRefreshLayout.OnRefreshListener {
    public final VPrivilegeActivity activity;

    public VPrivilegeRefresh(VPrivilegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        VPrivilegeActivity activity = this.activity;
        int defaultInt = VPrivilegeActivity.ZERO;
        // A null activity fails here with NullPointerException, before any loading starts.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.loadMemberShip();
    }
}
