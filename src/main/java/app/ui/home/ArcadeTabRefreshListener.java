/*
 * Pull-to-refresh handler for the arcade tab. It follows the click handler's path: it turns the
 * spinner on if idle, then calls refreshClassifications.
 */
package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvilia.toparcade.tools.ClickUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ArcadeTabRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final ArcadeTabFragment host;

	public ArcadeTabRefreshListener(ArcadeTabFragment arcadeTabFragment) {
		this.host = arcadeTabFragment;
	}

	@Override
	public final void onRefresh() {
		ArcadeTabFragment arcadeTabFragment = this.host;
		int i = ArcadeTabFragment.DEFAULT_POSITION;
		Intrinsics.checkNotNullParameter(arcadeTabFragment, "this$0");
		// The refresh is skipped when ClickUtil reports a fast click.
		if (!ClickUtil.Companion.isFastClick()) {
			if (arcadeTabFragment.refreshLayout != null) {
				SwipeRefreshLayout swipeRefreshLayout = arcadeTabFragment.refreshLayout;
				Intrinsics.checkNotNull(swipeRefreshLayout);
				if (!swipeRefreshLayout.isRefreshing()) {
					SwipeRefreshLayout swipeRefreshLayout2 = arcadeTabFragment.refreshLayout;
					Intrinsics.checkNotNull(swipeRefreshLayout2);
					swipeRefreshLayout2.setRefreshing(true);
				}
			}
			arcadeTabFragment.refreshClassifications();
		} else if (arcadeTabFragment.refreshLayout != null) {
			arcadeTabFragment.refreshLayout.setRefreshing(false);
		}
	}
}
