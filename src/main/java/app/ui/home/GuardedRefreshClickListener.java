package app.ui.home;

import android.view.View;

import com.melvilia.toparcade.tools.ClickUtil;

import c.k.c.g_2;

public final class GuardedRefreshClickListener implements View.OnClickListener {
	public final CoinTabFragment host;

	public GuardedRefreshClickListener(CoinTabFragment coinTabFragment) {
		this.host = coinTabFragment;
	}

	@Override
	public final void onClick(View view) {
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
