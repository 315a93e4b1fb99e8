package app.ui.home;

import b.g.a.a.c.j;
import app.listener.a_2;

import c.k.c.g_2;

import com.melvilia.toparcade.tools.SPUtil;

public final class PagedLoadListener implements a_2 {
	public final CouponCharterFragment2 host;

	public PagedLoadListener(CouponCharterFragment2 couponCharterFragment2) {
		this.host = couponCharterFragment2;
	}

	@Override
	public final void a(j collapsingHost) {
		CouponCharterFragment2 couponCharterFragment2 = this.host;
		int i = CouponCharterFragment2.START_PAGE;
		g_2.e(couponCharterFragment2, "this$0");
		couponCharterFragment2.getRequest().r(SPUtil.getUserId(couponCharterFragment2.requireContext()), 0, couponCharterFragment2.pageNum, couponCharterFragment2.pageSize, new CharterCardLoadListener(collapsingHost, couponCharterFragment2));
	}
}
