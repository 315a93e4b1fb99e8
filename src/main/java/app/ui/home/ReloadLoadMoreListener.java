/*
 * Load-more handler for CouponFragment2 that asks for lock cards with second argument 0 and the
 * fragment's pageIndex and pageSize. The callback is a CharterCardCallback that holds the
 * RefreshLayout and the fragment.
 */
package app.ui.home;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import kotlin.jvm.internal.Intrinsics;

import com.melvilia.toparcade.tools.SPUtil;

public final class ReloadLoadMoreListener implements OnLoadMoreListener {
	public final CouponFragment2 host;

	public ReloadLoadMoreListener(CouponFragment2 couponFragment2) {
		this.host = couponFragment2;
	}

	@Override
	public final void onLoadMore(RefreshLayout collapsingHost) {
		CouponFragment2 couponFragment2 = this.host;
		int i = CouponFragment2.DEFAULT_TYPE;
		Intrinsics.checkNotNullParameter(couponFragment2, "this$0");
		// The page field used here is pageIndex, not pageNum, and this listener only reads it.
		couponFragment2.getRequest().listLockCards(SPUtil.getUserId(couponFragment2.requireContext()), 0, couponFragment2.pageIndex, couponFragment2.pageSize, new CharterCardCallback(collapsingHost, couponFragment2));
	}
}
