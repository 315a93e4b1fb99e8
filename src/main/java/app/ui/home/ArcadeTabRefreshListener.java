package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvilia.toparcade.tools.ClickUtil;

import c.k.c.g_2;

public final class ArcadeTabRefreshListener implements SwipeRefreshLayout.h {
	public final ArcadeTabFragment host;

	public ArcadeTabRefreshListener(ArcadeTabFragment arcadeTabFragment) {
		this.host = arcadeTabFragment;
	}

	@Override
	public final void a() {
		ArcadeTabFragment arcadeTabFragment = this.host;
		int i = ArcadeTabFragment.DEFAULT_POSITION;
		g_2.e(arcadeTabFragment, "this$0");
		if (!ClickUtil.Companion.isFastClick()) {
			if (arcadeTabFragment.refreshLayout != null) {
				SwipeRefreshLayout swipeRefreshLayout = arcadeTabFragment.refreshLayout;
				g_2.c(swipeRefreshLayout);
				if (!swipeRefreshLayout.e) {
					SwipeRefreshLayout swipeRefreshLayout2 = arcadeTabFragment.refreshLayout;
					g_2.c(swipeRefreshLayout2);
					swipeRefreshLayout2.setRefreshing(true);
				}
			}
			arcadeTabFragment.refreshClassifications();
		}
	}
}
