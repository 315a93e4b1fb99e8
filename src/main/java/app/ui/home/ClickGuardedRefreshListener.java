package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c.k.c.g_2;

import com.melvilia.toparcade.tools.ClickUtil;

public final class ClickGuardedRefreshListener implements SwipeRefreshLayout.h {
	public final MachineListFragment host;

	public ClickGuardedRefreshListener(MachineListFragment machineListFragment) {
		this.host = machineListFragment;
	}

	@Override
	public final void a() {
		MachineListFragment machineListFragment = this.host;
		int i = MachineListFragment.DEFAULT_TYPE;
		g_2.e(machineListFragment, "this$0");
		if (!ClickUtil.Companion.isFastClick()) {
			// A null swipeRefreshLayout only skips the spinner. loadClassifications still runs.
			if (machineListFragment.swipeRefreshLayout != null) {
				SwipeRefreshLayout swipeRefreshLayout = machineListFragment.swipeRefreshLayout;
				g_2.c(swipeRefreshLayout);
				if (!swipeRefreshLayout.e) {
					swipeRefreshLayout = machineListFragment.swipeRefreshLayout;
					g_2.c(swipeRefreshLayout);
					swipeRefreshLayout.setRefreshing(true);
				}
			}
			machineListFragment.loadClassifications();
		}
	}
}
