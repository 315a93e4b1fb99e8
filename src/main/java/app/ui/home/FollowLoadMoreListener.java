package app.ui.home;

import b.g.a.a.c.j;
import app.listener.a_2;

import com.melvilia.toparcade.tools.SPUtil;

import c.k.c.g_2;

public final class FollowLoadMoreListener implements a_2 {
	public final FollowFragment host;

	public FollowLoadMoreListener(FollowFragment followFragment) {
		this.host = followFragment;
	}

	@Override
	public final void a(j collapsingHost) {
		FollowFragment followFragment = this.host;
		int i = FollowFragment.initialPage;
		g_2.e(followFragment, "this$0");
		followFragment.getRequest().Q(SPUtil.getUserId(followFragment.requireContext()), 1, followFragment.pageNum, followFragment.pageSize, new HistoryAdapter(collapsingHost, followFragment));
	}
}
