package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import c.k.c.g_2;

public final class ReloadRefreshListener implements SwipeRefreshLayout.h {
	public final CouponFragment2 host;

	public ReloadRefreshListener(CouponFragment2 couponFragment2) {
		this.host = couponFragment2;
	}

	@Override
	public final void a() {
		CouponFragment2 couponFragment2 = this.host;
		int i = CouponFragment2.DEFAULT_TYPE;
		g_2.e(couponFragment2, "this$0");
		SmartRefreshLayout smartRefreshLayout = couponFragment2.refreshLayout;
		if (smartRefreshLayout != null) {
			smartRefreshLayout.J(false);
			couponFragment2.loadCoupons();
			return;
		}
		g_2.l("refreshLayout");
		throw null;
	}
}
