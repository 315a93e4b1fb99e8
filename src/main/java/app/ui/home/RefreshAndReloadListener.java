/*
 * Pull-to-refresh handler for CouponCharterFragment2 that resets the no-more-data flag of
 * refreshLayout, then calls loadCoupons.
 */
package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshAndReloadListener implements SwipeRefreshLayout.OnRefreshListener {
	public final CouponCharterFragment2 host;

	public RefreshAndReloadListener(CouponCharterFragment2 couponCharterFragment2) {
		this.host = couponCharterFragment2;
	}

	@Override
	public final void onRefresh() {
		CouponCharterFragment2 couponCharterFragment2 = this.host;
		int i = CouponCharterFragment2.START_PAGE;
		Intrinsics.checkNotNullParameter(couponCharterFragment2, "this$0");
		SmartRefreshLayout smartRefreshLayout = couponCharterFragment2.refreshLayout;
		if (smartRefreshLayout != null) {
			// The reset comes first so the list can load further pages again after a reload that
			// followed a last page.
			smartRefreshLayout.setNoMoreData(false);
			couponCharterFragment2.loadCoupons();
			return;
		}
		// An unset refreshLayout throws UninitializedPropertyAccessException, and the reload is
		// skipped.
		Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
		throw null;
	}
}
