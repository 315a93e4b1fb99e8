/*
 * On refresh, clears the no-more-data flag on FollowListFragment's refreshLayout, then calls
 * refreshFollowed.
 */
package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class FollowListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final FollowListFragment host;

	public FollowListRefreshListener(FollowListFragment followListFragment) {
		this.host = followListFragment;
	}

	@Override
	public final void onRefresh() {
		FollowListFragment followListFragment = this.host;
		int i = FollowListFragment.START_PAGE;
		Intrinsics.checkNotNullParameter(followListFragment, "this$0");
		SmartRefreshLayout smartRefreshLayout = followListFragment.refreshLayout;
		if (smartRefreshLayout != null) {
			// The flag is cleared before reloading so that scrolling can request further pages
			// again.
			smartRefreshLayout.setNoMoreData(false);
			followListFragment.refreshFollowed();
			return;
		}
		// An unset refreshLayout throws UninitializedPropertyAccessException, and refreshFollowed
		// never runs.
		Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
		throw null;
	}
}
