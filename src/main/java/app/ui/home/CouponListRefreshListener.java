/*
 * Pull-to-refresh handler for CouponListFragment that resets SmartRefreshLayout's no-more-data
 * state, then calls loadCoupons.
 */
package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class CouponListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final CouponListFragment host;

	public CouponListRefreshListener(CouponListFragment couponListFragment) {
		this.host = couponListFragment;
	}

	@Override
	public final void onRefresh() {
		CouponListFragment couponListFragment = this.host;
		int i = CouponListFragment.INITIAL_PAGE;
		Intrinsics.checkNotNullParameter(couponListFragment, "this$0");
		SmartRefreshLayout smartRefreshLayout = couponListFragment.refreshLayout;
		if (smartRefreshLayout != null) {
			// Resetting first re-enables load-more if an earlier last page had switched it off.
			smartRefreshLayout.setNoMoreData(false);
			couponListFragment.loadCoupons();
			return;
		}
		// With refreshLayout unset, this throws UninitializedPropertyAccessException and
		// loadCoupons is not called.
		Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
		throw null;
	}
}
