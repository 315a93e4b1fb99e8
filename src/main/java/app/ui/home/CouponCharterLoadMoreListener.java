package app.ui.home;

import app.net.callback.ApiService;
import b.g.a.a.c.j;
import app.listener.a_2;

import com.melvilia.toparcade.tools.SPUtil;

import c.k.c.g_2;

public final class CouponCharterLoadMoreListener implements a_2 {
	public final CouponCharterFragment host;

	public CouponCharterLoadMoreListener(CouponCharterFragment couponCharterFragment) {
		this.host = couponCharterFragment;
	}

	@Override
	public final void a(j collapsingHost) {
		CouponCharterFragment couponCharterFragment = this.host;
		int i = CouponCharterFragment.DEFAULT_PAGE;
		g_2.e(couponCharterFragment, "this$0");
		ApiService apiService = couponCharterFragment.topArcadeRequest;
		if (apiService != null) {
			String userId = SPUtil.getUserId(couponCharterFragment.requireContext());
			apiService.u(userId, 1, couponCharterFragment.pageNum, couponCharterFragment.pageSize, new CouponCardCallback(collapsingHost, couponCharterFragment));
			return;
		}
		g_2.l("mTopArcadeRequest");
		throw null;
	}
}
