package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import c.k.c.g_2;

public final class CouponCharterRefreshListener implements SwipeRefreshLayout.h {
	public final CouponCharterFragment host;

	public CouponCharterRefreshListener(CouponCharterFragment couponCharterFragment) {
		this.host = couponCharterFragment;
	}

	@Override
	public final void a() {
		CouponCharterFragment couponCharterFragment = this.host;
		int i = CouponCharterFragment.DEFAULT_PAGE;
		g_2.e(couponCharterFragment, "this$0");
		SmartRefreshLayout smartRefreshLayout = couponCharterFragment.refreshLayout;
		if (smartRefreshLayout != null) {
			smartRefreshLayout.J(false);
			couponCharterFragment.requestCharterCards();
			return;
		}
		g_2.l("refreshLayout");
		throw null;
	}
}
