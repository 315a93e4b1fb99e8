/*
 * Restarts CouponCharterFragment's list on a pull by clearing the no-more-data flag of
 * refreshLayout, then calling requestCharterCards.
 */
package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class CouponCharterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final CouponCharterFragment host;

	public CouponCharterRefreshListener(CouponCharterFragment couponCharterFragment) {
		this.host = couponCharterFragment;
	}

	@Override
	public final void onRefresh() {
		CouponCharterFragment couponCharterFragment = this.host;
		int i = CouponCharterFragment.DEFAULT_PAGE;
		Intrinsics.checkNotNullParameter(couponCharterFragment, "this$0");
		SmartRefreshLayout smartRefreshLayout = couponCharterFragment.refreshLayout;
		if (smartRefreshLayout != null) {
			// The flag is reset before the request so that later load-more events are not blocked.
			smartRefreshLayout.setNoMoreData(false);
			couponCharterFragment.requestCharterCards();
			return;
		}
		// A null refreshLayout throws UninitializedPropertyAccessException instead of reloading.
		Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
		throw null;
	}
}
