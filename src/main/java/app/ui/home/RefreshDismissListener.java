/*
 * Pull-to-refresh handler for CouponFragment that restarts its coupon list through loadCoupons.
 */
package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshDismissListener implements SwipeRefreshLayout.OnRefreshListener {
	public final CouponFragment host;

	public RefreshDismissListener(CouponFragment couponFragment) {
		this.host = couponFragment;
	}

	@Override
	public final void onRefresh() {
		CouponFragment couponFragment = this.host;
		// Calls setNoMoreData(false) on refreshLayout before loadCoupons runs again. A missing refreshLayout
		// throws here, so the reload never starts.
		int i = CouponFragment.INITIAL_VALUE;
		// checkNotNullParameter throws NullPointerException if the host is null, since the
		// constructor stores it unchecked.
		Intrinsics.checkNotNullParameter(couponFragment, "this$0");
		SmartRefreshLayout smartRefreshLayout = couponFragment.refreshLayout;
		if (smartRefreshLayout != null) {
			// Clearing this state lets a list that had reached its end accept load-more requests
			// again once it is reloaded.
			smartRefreshLayout.setNoMoreData(false);
			couponFragment.loadCoupons();
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
		throw null;
	}
}
