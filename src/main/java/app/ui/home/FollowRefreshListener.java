package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import c.k.c.g_2;

public final class FollowRefreshListener implements SwipeRefreshLayout.h {
	public final FollowFragment host;

	public FollowRefreshListener(FollowFragment followFragment) {
		this.host = followFragment;
	}

	@Override
	public final void a() {
		FollowFragment followFragment = this.host;
		int i = FollowFragment.initialPage;
		g_2.e(followFragment, "this$0");
		SmartRefreshLayout smartRefreshLayout = followFragment.refreshLayout;
		if (smartRefreshLayout != null) {
			smartRefreshLayout.J(false);
			followFragment.refreshFollowList();
			return;
		}
		g_2.l("refreshLayout");
		throw null;
	}
}
