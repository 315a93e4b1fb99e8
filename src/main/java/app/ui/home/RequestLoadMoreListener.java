/*
 * Load-more handler for CouponFragment that requests the next coupon page for the stored user id
 * with pageNum, pageSize, a null fourth argument and 0. The result goes to CouponPageCallback
 * along with the RefreshLayout.
 */
package app.ui.home;

import app.net.callback.ApiService;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import com.melvilia.toparcade.tools.SPUtil;

import kotlin.jvm.internal.Intrinsics;

public final class RequestLoadMoreListener implements OnLoadMoreListener {
	public final CouponFragment host;

	public RequestLoadMoreListener(CouponFragment couponFragment) {
		this.host = couponFragment;
	}

	@Override
	public final void onLoadMore(RefreshLayout collapsingHost) {
		CouponFragment couponFragment = this.host;
		int i = CouponFragment.INITIAL_VALUE;
		Intrinsics.checkNotNullParameter(couponFragment, "this$0");
		ApiService apiService = couponFragment.topArcadeRequest;
		// Without topArcadeRequest, this throws UninitializedPropertyAccessException naming
		// mTopArcadeRequest, and no request is sent.
		if (apiService != null) {
			String userId = SPUtil.getUserId(couponFragment.requireContext());
			// CouponListLoadMoreListener makes the same call with 1 as the fifth argument.
			apiService.getCouponList(userId, couponFragment.pageNum, couponFragment.pageSize, null, 0, new CouponPageCallback(collapsingHost, couponFragment));
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("mTopArcadeRequest");
		throw null;
	}
}
