/*
 * Pull-to-refresh handler for CouponFragment2 that clears refreshLayout's no-more-data flag, then
 * calls loadCoupons.
 */
package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final CouponFragment2 host;

	public ReloadRefreshListener(CouponFragment2 couponFragment2) {
		this.host = couponFragment2;
	}

	@Override
	public final void onRefresh() {
		CouponFragment2 couponFragment2 = this.host;
		int i = CouponFragment2.DEFAULT_TYPE;
		Intrinsics.checkNotNullParameter(couponFragment2, "this$0");
		SmartRefreshLayout smartRefreshLayout = couponFragment2.refreshLayout;
		if (smartRefreshLayout != null) {
			// Clearing the flag first lets paging resume after the reload, even if the end had
			// been reached before.
			smartRefreshLayout.setNoMoreData(false);
			couponFragment2.loadCoupons();
			return;
		}
		// An unset refreshLayout throws UninitializedPropertyAccessException, and loadCoupons is
		// skipped.
		Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
		throw null;
	}
}
