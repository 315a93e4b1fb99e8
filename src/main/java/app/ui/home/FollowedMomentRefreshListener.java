package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import c.k.c.g_2;

public final class FollowedMomentRefreshListener implements SwipeRefreshLayout.h {
	public final FollowedMomentFragment host;

	public FollowedMomentRefreshListener(FollowedMomentFragment followedMomentFragment) {
		this.host = followedMomentFragment;
	}

	@Override
	public final void a() {
		FollowedMomentFragment followedMomentFragment = this.host;
		int i = FollowedMomentFragment.DEFAULT_PAGE;
		g_2.e(followedMomentFragment, "this$0");
		SmartRefreshLayout smartRefreshLayout = followedMomentFragment.refreshLayout;
		if (smartRefreshLayout != null) {
			smartRefreshLayout.J(false);
			followedMomentFragment.requestMoments();
			return;
		}
		g_2.l("refreshLayout");
		throw null;
	}
}
