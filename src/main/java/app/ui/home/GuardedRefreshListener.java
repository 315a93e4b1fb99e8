/*
 * Pull-to-refresh handler for CoinTabFragment. It matches GuardedRefreshClickListener, with one
 * extra branch for rejected fast pulls.
 */
package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import com.melvilia.toparcade.tools.ClickUtil;

public final class GuardedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final CoinTabFragment host;

	public GuardedRefreshListener(CoinTabFragment coinTabFragment) {
		this.host = coinTabFragment;
	}

	@Override
	public final void onRefresh() {
		CoinTabFragment coinTabFragment = this.host;
		int i = CoinTabFragment.VISIBLE;
		Intrinsics.checkNotNullParameter(coinTabFragment, "this$0");
		if (!ClickUtil.Companion.isFastClick()) {
			// A null swipeRefreshLayout throws UninitializedPropertyAccessException before
			// requestMachineList is called.
			if (coinTabFragment.swipeRefreshLayout == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mSwipeRefreshLayout");
				throw null;
			} else if (!coinTabFragment.swipeRefreshLayout.isRefreshing()) {
				coinTabFragment.swipeRefreshLayout.setRefreshing(true);
			}
			coinTabFragment.requestMachineList();
		} else if (coinTabFragment.swipeRefreshLayout != null) {
			coinTabFragment.swipeRefreshLayout.setRefreshing(false);
		}
	}
}
