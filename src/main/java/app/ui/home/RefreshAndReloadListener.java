package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import c.k.c.g_2;

public final class RefreshAndReloadListener implements SwipeRefreshLayout.h {
	public final CouponCharterFragment2 host;

	public RefreshAndReloadListener(CouponCharterFragment2 couponCharterFragment2) {
		this.host = couponCharterFragment2;
	}

	@Override
	public final void a() {
		CouponCharterFragment2 couponCharterFragment2 = this.host;
		int i = CouponCharterFragment2.START_PAGE;
		g_2.e(couponCharterFragment2, "this$0");
		SmartRefreshLayout smartRefreshLayout = couponCharterFragment2.refreshLayout;
		if (smartRefreshLayout != null) {
			smartRefreshLayout.J(false);
			couponCharterFragment2.loadCoupons();
			return;
		}
		g_2.l("refreshLayout");
		throw null;
	}
}
