/*
 * Loads the next page of followed-or-fans entries for FollowListFragment. It passes second
 * argument 0 with pageNum and pageSize, and a FollowDataCallback.
 */
package app.ui.home;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import com.melvilia.toparcade.tools.SPUtil;

import kotlin.jvm.internal.Intrinsics;

public final class FollowListLoadMoreListener implements OnLoadMoreListener {
	public final FollowListFragment host;

	public FollowListLoadMoreListener(FollowListFragment followListFragment) {
		this.host = followListFragment;
	}

	@Override
	public final void onLoadMore(RefreshLayout collapsingHost) {
		FollowListFragment followListFragment = this.host;
		int i = FollowListFragment.START_PAGE;
		Intrinsics.checkNotNullParameter(followListFragment, "this$0");
		// FollowLoadMoreListener makes the same request on the same fragment with 1 and a
		// HistoryAdapter callback, so the two differ only in those values.
		followListFragment.getRequest().listFollowedOrFans(SPUtil.getUserId(followListFragment.requireContext()), 0, followListFragment.pageNum, followListFragment.pageSize, new FollowDataCallback(followListFragment, collapsingHost));
	}
}
