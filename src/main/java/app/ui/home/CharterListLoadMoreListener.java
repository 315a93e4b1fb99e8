/*
 * Loads the next page of charter cards when more are requested. It uses the host's pageNum and
 * pageSize as they stand at call time.
 */
package app.ui.home;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import kotlin.jvm.internal.Intrinsics;

import com.melvilia.toparcade.tools.SPUtil;

public final class CharterListLoadMoreListener implements OnLoadMoreListener {
	public final CharterListFragment host;

	public CharterListLoadMoreListener(CharterListFragment charterListFragment) {
		this.host = charterListFragment;
	}

	@Override
	public final void onLoadMore(RefreshLayout collapsingHost) {
		CharterListFragment charterListFragment = this.host;
		int i = CharterListFragment.INITIAL_PAGE;
		Intrinsics.checkNotNullParameter(charterListFragment, "this$0");
		// The RefreshLayout that fired the load is passed to CharterLoadCallback along with the
		// fragment. This listener does not advance pageNum itself.
		charterListFragment.getRequest().listCharterCards(SPUtil.getUserId(charterListFragment.requireContext()), 1, charterListFragment.pageNum, charterListFragment.pageSize, new CharterLoadCallback(charterListFragment, collapsingHost));
	}
}
