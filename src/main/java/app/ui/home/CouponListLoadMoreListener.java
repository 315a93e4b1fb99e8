package app.ui.home;

import app.net.callback.ApiService;
import b.g.a.a.c.j;
import app.listener.a_2;

import com.melvilia.toparcade.tools.SPUtil;

import c.k.c.g_2;

public final class CouponListLoadMoreListener implements a_2 {
	public final CouponListFragment host;

	public CouponListLoadMoreListener(CouponListFragment couponListFragment) {
		this.host = couponListFragment;
	}

	@Override
	public final void a(j collapsingHost) {
		CouponListFragment couponListFragment = this.host;
		int i = CouponListFragment.INITIAL_PAGE;
		g_2.e(couponListFragment, "this$0");
		ApiService apiService = couponListFragment.topArcadeRequest;
		if (apiService != null) {
			String userId = SPUtil.getUserId(couponListFragment.requireContext());
			apiService.I(userId, couponListFragment.pageNum, couponListFragment.PAGE_SIZE, null, 1, new CouponLoadCallback(couponListFragment, collapsingHost));
			return;
		}
		g_2.l("mTopArcadeRequest");
		throw null;
	}
}
