package app.ui.home;

import b.g.a.a.c.j;
import app.listener.a_2;

import c.k.c.g_2;

import com.melvilia.toparcade.tools.SPUtil;

public final class ReloadLoadMoreListener implements a_2 {
	public final CouponFragment2 host;

	public ReloadLoadMoreListener(CouponFragment2 couponFragment2) {
		this.host = couponFragment2;
	}

	@Override
	public final void a(j collapsingHost) {
		CouponFragment2 couponFragment2 = this.host;
		int i = CouponFragment2.DEFAULT_TYPE;
		g_2.e(couponFragment2, "this$0");
		couponFragment2.getRequest().u(SPUtil.getUserId(couponFragment2.requireContext()), 0, couponFragment2.pageIndex, couponFragment2.pageSize, new CharterCardCallback(collapsingHost, couponFragment2));
	}
}
