/*
 * Pull-to-refresh handler for the machine list fragment. Unless ClickUtil reports a fast click, it
 * makes sure the swipeRefreshLayout spinner shows and calls loadClassifications.
 */
package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import com.melvilia.toparcade.tools.ClickUtil;

public final class ClickGuardedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final MachineListFragment host;

	public ClickGuardedRefreshListener(MachineListFragment machineListFragment) {
		this.host = machineListFragment;
	}

	@Override
	public final void onRefresh() {
		MachineListFragment machineListFragment = this.host;
		int i = MachineListFragment.DEFAULT_TYPE;
		Intrinsics.checkNotNullParameter(machineListFragment, "this$0");
		if (!ClickUtil.Companion.isFastClick()) {
			// A null swipeRefreshLayout skips only the spinner step; loadClassifications still
			// runs.
			if (machineListFragment.swipeRefreshLayout != null) {
				SwipeRefreshLayout swipeRefreshLayout = machineListFragment.swipeRefreshLayout;
				Intrinsics.checkNotNull(swipeRefreshLayout);
				if (!swipeRefreshLayout.isRefreshing()) {
					swipeRefreshLayout = machineListFragment.swipeRefreshLayout;
					Intrinsics.checkNotNull(swipeRefreshLayout);
					swipeRefreshLayout.setRefreshing(true);
				}
			}
			machineListFragment.loadClassifications();
		} else if (machineListFragment.swipeRefreshLayout != null) {
			machineListFragment.swipeRefreshLayout.setRefreshing(false);
		}
	}
}
