/*
 * Fetches the next page of lock cards for the stored user when CouponCharterFragment asks for
 * more. It passes the fragment's pageNum and pageSize and a CouponCardCallback that holds the
 * RefreshLayout and the fragment.
 */
package app.ui.home;

import app.net.callback.ApiService;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import com.melvilia.toparcade.tools.SPUtil;

import kotlin.jvm.internal.Intrinsics;

public final class CouponCharterLoadMoreListener implements OnLoadMoreListener {
	public final CouponCharterFragment host;

	public CouponCharterLoadMoreListener(CouponCharterFragment couponCharterFragment) {
		this.host = couponCharterFragment;
	}

	@Override
	public final void onLoadMore(RefreshLayout collapsingHost) {
		CouponCharterFragment couponCharterFragment = this.host;
		int i = CouponCharterFragment.DEFAULT_PAGE;
		Intrinsics.checkNotNullParameter(couponCharterFragment, "this$0");
		ApiService apiService = couponCharterFragment.topArcadeRequest;
		// Without topArcadeRequest the call throws UninitializedPropertyAccessException naming
		// mTopArcadeRequest, so no request is made.
		if (apiService != null) {
			String userId = SPUtil.getUserId(couponCharterFragment.requireContext());
			// The second argument is 1 here, whereas ReloadLoadMoreListener calls listLockCards
			// with 0.
			apiService.listLockCards(userId, 1, couponCharterFragment.pageNum, couponCharterFragment.pageSize, new CouponCardCallback(collapsingHost, couponCharterFragment));
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("mTopArcadeRequest");
		throw null;
	}
}
