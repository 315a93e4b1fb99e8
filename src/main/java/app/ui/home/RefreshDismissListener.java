package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import c.k.c.g_2;

public final class RefreshDismissListener implements SwipeRefreshLayout.h {
	public final CouponFragment host;

	public RefreshDismissListener(CouponFragment couponFragment) {
		this.host = couponFragment;
	}

	@Override
	public final void a() {
		CouponFragment couponFragment = this.host;
		// Calls J(false) on refreshLayout before loadCoupons runs again. A missing refreshLayout
		// throws here, so the reload never starts.
		int i = CouponFragment.INITIAL_VALUE;
		g_2.e(couponFragment, "this$0");
		SmartRefreshLayout smartRefreshLayout = couponFragment.refreshLayout;
		if (smartRefreshLayout != null) {
			smartRefreshLayout.J(false);
			couponFragment.loadCoupons();
			return;
		}
		g_2.l("refreshLayout");
		throw null;
	}
}
