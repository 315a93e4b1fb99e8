package app.ui.home;

import app.net.callback.ApiService;
import b.g.a.a.c.j;
import app.listener.a_2;

import com.melvilia.toparcade.tools.SPUtil;

import c.k.c.g_2;

public final class RequestLoadMoreListener implements a_2 {
	public final CouponFragment host;

	public RequestLoadMoreListener(CouponFragment couponFragment) {
		this.host = couponFragment;
	}

	@Override
	public final void a(j collapsingHost) {
		CouponFragment couponFragment = this.host;
		int i = CouponFragment.INITIAL_VALUE;
		g_2.e(couponFragment, "this$0");
		ApiService apiService = couponFragment.topArcadeRequest;
		if (apiService != null) {
			String userId = SPUtil.getUserId(couponFragment.requireContext());
			apiService.I(userId, couponFragment.pageNum, couponFragment.pageSize, null, 0, new CouponPageCallback(collapsingHost, couponFragment));
			return;
		}
		g_2.l("mTopArcadeRequest");
		throw null;
	}
}
