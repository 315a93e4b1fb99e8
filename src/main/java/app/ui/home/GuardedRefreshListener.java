package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c.k.c.g_2;

import com.melvilia.toparcade.tools.ClickUtil;

public final class GuardedRefreshListener implements SwipeRefreshLayout.h {
	public final CoinTabFragment host;

	public GuardedRefreshListener(CoinTabFragment coinTabFragment) {
		this.host = coinTabFragment;
	}

	@Override
	public final void a() {
		CoinTabFragment coinTabFragment = this.host;
		int i = CoinTabFragment.VISIBLE;
		g_2.e(coinTabFragment, "this$0");
		if (!ClickUtil.Companion.isFastClick()) {
			if (coinTabFragment.swipeRefreshLayout == null) {
				g_2.l("mSwipeRefreshLayout");
				throw null;
			} else if (!coinTabFragment.swipeRefreshLayout.e) {
				coinTabFragment.swipeRefreshLayout.setRefreshing(true);
			}
			coinTabFragment.requestMachineList();
		}
	}
}
