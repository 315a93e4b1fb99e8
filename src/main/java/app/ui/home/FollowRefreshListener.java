/*
 * Takes the same steps as FollowListRefreshListener on FollowListFragment: it clears the
 * no-more-data flag, then calls refreshFollowed.
 */
package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class FollowRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final FollowListFragment host;

	public FollowRefreshListener(FollowListFragment followFragment) {
		this.host = followFragment;
	}

	@Override
	public final void onRefresh() {
		FollowListFragment followFragment = this.host;
		int i = FollowListFragment.START_PAGE;
		Intrinsics.checkNotNullParameter(followFragment, "this$0");
		SmartRefreshLayout smartRefreshLayout = followFragment.refreshLayout;
		if (smartRefreshLayout != null) {
			// Clearing the flag first lets load-more run again after an earlier final page.
			smartRefreshLayout.setNoMoreData(false);
			followFragment.refreshFollowed();
			return;
		}
		// With refreshLayout unset, this throws UninitializedPropertyAccessException and no reload
		// starts.
		Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
		throw null;
	}
}
