/*
 * Requests the next coupon page for CouponListFragment when more items are wanted. It sends the
 * stored user id, pageNum, PAGE_SIZE, a null fourth argument and 1, and CouponLoadCallback handles
 * the result.
 */
package app.ui.home;

import app.net.callback.ApiService;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import com.melvilia.toparcade.tools.SPUtil;

import kotlin.jvm.internal.Intrinsics;

public final class CouponListLoadMoreListener implements OnLoadMoreListener {
	public final CouponListFragment host;

	public CouponListLoadMoreListener(CouponListFragment couponListFragment) {
		this.host = couponListFragment;
	}

	@Override
	public final void onLoadMore(RefreshLayout collapsingHost) {
		CouponListFragment couponListFragment = this.host;
		int i = CouponListFragment.INITIAL_PAGE;
		Intrinsics.checkNotNullParameter(couponListFragment, "this$0");
		ApiService apiService = couponListFragment.mTopArcadeRequest;
		// If mTopArcadeRequest is null, the listener throws UninitializedPropertyAccessException
		// and sends nothing.
		if (apiService != null) {
			String userId = SPUtil.getUserId(couponListFragment.requireContext());
			// pageNum is read as it stands at call time; this listener does not change it.
			apiService.getCouponList(userId, couponListFragment.pageNum, couponListFragment.PAGE_SIZE, null, 1, new CouponLoadCallback(couponListFragment, collapsingHost));
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("mTopArcadeRequest");
		throw null;
	}
}
