/*
 * Requests the next page of followed-or-fans data for FollowListFragment with second argument 1
 * and the fragment's pageNum and pageSize. The callback is a HistoryAdapter built from the
 * RefreshLayout and the fragment.
 */
package app.ui.home;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import com.melvilia.toparcade.tools.SPUtil;

import kotlin.jvm.internal.Intrinsics;

public final class FollowLoadMoreListener implements OnLoadMoreListener {
	public final FollowListFragment host;

	public FollowLoadMoreListener(FollowListFragment followFragment) {
		this.host = followFragment;
	}

	@Override
	public final void onLoadMore(RefreshLayout collapsingHost) {
		FollowListFragment followFragment = this.host;
		int i = FollowListFragment.START_PAGE;
		Intrinsics.checkNotNullParameter(followFragment, "this$0");
		// pageNum is read as it stands; this listener does not advance it.
		followFragment.getRequest().listFollowedOrFans(SPUtil.getUserId(followFragment.requireContext()), 1, followFragment.pageNum, followFragment.pageSize, new HistoryAdapter(collapsingHost, followFragment));
	}
}
