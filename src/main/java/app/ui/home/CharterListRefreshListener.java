/*
 * On refresh, clears SmartRefreshLayout's no-more-data flag, then calls loadFirstPage on the
 * charter list fragment.
 */
package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class CharterListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final CharterListFragment host;

	public CharterListRefreshListener(CharterListFragment charterListFragment) {
		this.host = charterListFragment;
	}

	@Override
	public final void onRefresh() {
		CharterListFragment charterListFragment = this.host;
		int i = CharterListFragment.INITIAL_PAGE;
		Intrinsics.checkNotNullParameter(charterListFragment, "this$0");
		SmartRefreshLayout smartRefreshLayout = charterListFragment.refreshLayout;
		if (smartRefreshLayout != null) {
			// Clearing the flag first lets load-more fire again after an earlier load reached the
			// end.
			smartRefreshLayout.setNoMoreData(false);
			charterListFragment.loadFirstPage();
			return;
		}
		// If refreshLayout was never set, this throws UninitializedPropertyAccessException and no
		// reload happens.
		Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
		throw null;
	}
}
