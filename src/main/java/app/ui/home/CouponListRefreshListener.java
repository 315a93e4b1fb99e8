package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import c.k.c.g_2;

public final class CouponListRefreshListener implements SwipeRefreshLayout.h {
	public final CouponListFragment host;

	public CouponListRefreshListener(CouponListFragment couponListFragment) {
		this.host = couponListFragment;
	}

	@Override
	public final void a() {
		CouponListFragment couponListFragment = this.host;
		int i = CouponListFragment.INITIAL_PAGE;
		g_2.e(couponListFragment, "this$0");
		SmartRefreshLayout smartRefreshLayout = couponListFragment.refreshLayout;
		if (smartRefreshLayout != null) {
			smartRefreshLayout.J(false);
			couponListFragment.loadCoupons();
			return;
		}
		g_2.l("refreshLayout");
		throw null;
	}
}
