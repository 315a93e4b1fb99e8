/*
 * Load-more handler for CouponCharterFragment2 that requests charter cards with second argument 0
 * and the fragment's current pageNum and pageSize. The callback is a CharterCardLoadListener that
 * holds the RefreshLayout and the fragment.
 */
package app.ui.home;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import kotlin.jvm.internal.Intrinsics;

import com.melvilia.toparcade.tools.SPUtil;

public final class PagedLoadListener implements OnLoadMoreListener {
	public final CouponCharterFragment2 host;

	public PagedLoadListener(CouponCharterFragment2 couponCharterFragment2) {
		this.host = couponCharterFragment2;
	}

	@Override
	public final void onLoadMore(RefreshLayout collapsingHost) {
		CouponCharterFragment2 couponCharterFragment2 = this.host;
		int i = CouponCharterFragment2.START_PAGE;
		Intrinsics.checkNotNullParameter(couponCharterFragment2, "this$0");
		// CharterListLoadMoreListener makes the same call with 1. pageNum is not advanced here.
		couponCharterFragment2.getRequest().listCharterCards(SPUtil.getUserId(couponCharterFragment2.requireContext()), 0, couponCharterFragment2.pageNum, couponCharterFragment2.pageSize, new CharterCardLoadListener(collapsingHost, couponCharterFragment2));
	}
}
