package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import c.k.c.g_2;

public final class FollowListRefreshListener implements SwipeRefreshLayout.h {
	public final FollowListFragment host;

	public FollowListRefreshListener(FollowListFragment followListFragment) {
		this.host = followListFragment;
	}

	@Override
	public final void a() {
		FollowListFragment followListFragment = this.host;
		int i = FollowListFragment.START_PAGE;
		g_2.e(followListFragment, "this$0");
		SmartRefreshLayout smartRefreshLayout = followListFragment.refreshLayout;
		if (smartRefreshLayout != null) {
			smartRefreshLayout.J(false);
			followListFragment.refreshFollowed();
			return;
		}
		g_2.l("refreshLayout");
		throw null;
	}
}
