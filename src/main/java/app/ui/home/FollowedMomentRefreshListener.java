/*
 * Reloads FollowedMomentFragment's moments on a pull by clearing the no-more-data flag of
 * refreshLayout, then running requestMoments.
 */
package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class FollowedMomentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final FollowedMomentFragment host;

	public FollowedMomentRefreshListener(FollowedMomentFragment followedMomentFragment) {
		this.host = followedMomentFragment;
	}

	@Override
	public final void onRefresh() {
		FollowedMomentFragment followedMomentFragment = this.host;
		int i = FollowedMomentFragment.DEFAULT_PAGE;
		Intrinsics.checkNotNullParameter(followedMomentFragment, "this$0");
		SmartRefreshLayout smartRefreshLayout = followedMomentFragment.refreshLayout;
		if (smartRefreshLayout != null) {
			// Resetting the flag before the request means a list that hit its last page can page
			// again after the reload.
			smartRefreshLayout.setNoMoreData(false);
			followedMomentFragment.requestMoments();
			return;
		}
		// If refreshLayout is unset, UninitializedPropertyAccessException is thrown and
		// requestMoments is skipped.
		Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
		throw null;
	}
}
