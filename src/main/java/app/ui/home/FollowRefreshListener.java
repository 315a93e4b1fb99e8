package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class FollowRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final FollowFragment host;

	public FollowRefreshListener(FollowFragment followFragment) {
		this.host = followFragment;
	}

	@Override
	public final void onRefresh() {
		FollowFragment followFragment = this.host;
		int i = FollowFragment.initialPage;
		Intrinsics.checkNotNullParameter(followFragment, "this$0");
		SmartRefreshLayout smartRefreshLayout = followFragment.refreshLayout;
		if (smartRefreshLayout != null) {
			smartRefreshLayout.setNoMoreData(false);
			followFragment.refreshFollowList();
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
		throw null;
	}
}
