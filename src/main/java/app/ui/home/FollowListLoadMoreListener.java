package app.ui.home;

import b.g.a.a.c.j;
import app.listener.a_2;

import com.melvilia.toparcade.tools.SPUtil;

import c.k.c.g_2;

public final class FollowListLoadMoreListener implements a_2 {
	public final FollowListFragment host;

	public FollowListLoadMoreListener(FollowListFragment followListFragment) {
		this.host = followListFragment;
	}

	@Override
	public final void a(j collapsingHost) {
		FollowListFragment followListFragment = this.host;
		int i = FollowListFragment.START_PAGE;
		g_2.e(followListFragment, "this$0");
		followListFragment.getRequest().Q(SPUtil.getUserId(followListFragment.requireContext()), 0, followListFragment.pageNum, followListFragment.pageSize, new FollowDataCallback(followListFragment, collapsingHost));
	}
}
