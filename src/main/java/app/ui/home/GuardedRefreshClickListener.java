/*
 * Click handler that reloads CoinTabFragment's machine list through requestMachineList, first
 * turning its spinner on if it is idle. Clicks that ClickUtil flags as fast are ignored.
 */
package app.ui.home;

import android.view.View;

import com.melvilia.toparcade.tools.ClickUtil;

import kotlin.jvm.internal.Intrinsics;

public final class GuardedRefreshClickListener implements View.OnClickListener {
	public final CoinTabFragment host;

	public GuardedRefreshClickListener(CoinTabFragment coinTabFragment) {
		this.host = coinTabFragment;
	}

	@Override
	public final void onClick(View view) {
		CoinTabFragment coinTabFragment = this.host;
		int i = CoinTabFragment.VISIBLE;
		Intrinsics.checkNotNullParameter(coinTabFragment, "this$0");
		if (!ClickUtil.Companion.isFastClick()) {
			// A null swipeRefreshLayout here throws UninitializedPropertyAccessException rather
			// than skipping the spinner as the arcade tab's handler does, so no request is made.
			if (coinTabFragment.swipeRefreshLayout == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mSwipeRefreshLayout");
				throw null;
			} else if (!coinTabFragment.swipeRefreshLayout.isRefreshing()) {
				coinTabFragment.swipeRefreshLayout.setRefreshing(true);
			}
			coinTabFragment.requestMachineList();
		}
	}
}
