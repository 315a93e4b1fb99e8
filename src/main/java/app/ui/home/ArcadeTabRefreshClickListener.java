package app.ui.home;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvilia.toparcade.tools.ClickUtil;

import c.k.c.g_2;

public final class ArcadeTabRefreshClickListener implements View.OnClickListener {
	public final ArcadeTabFragment host;

	public ArcadeTabRefreshClickListener(ArcadeTabFragment arcadeTabFragment) {
		this.host = arcadeTabFragment;
	}

	@Override
	public final void onClick(View view) {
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
