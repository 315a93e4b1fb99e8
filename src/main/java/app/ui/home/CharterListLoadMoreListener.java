package app.ui.home;

import b.g.a.a.c.j;
import app.listener.a_2;

import c.k.c.g_2;

import com.melvilia.toparcade.tools.SPUtil;

public final class CharterListLoadMoreListener implements a_2 {
	public final CharterListFragment host;

	public CharterListLoadMoreListener(CharterListFragment charterListFragment) {
		this.host = charterListFragment;
	}

	@Override
	public final void a(j collapsingHost) {
		CharterListFragment charterListFragment = this.host;
		int i = CharterListFragment.INITIAL_PAGE;
		g_2.e(charterListFragment, "this$0");
		charterListFragment.getRequest().r(SPUtil.getUserId(charterListFragment.requireContext()), 1, charterListFragment.pageNum, charterListFragment.pageSize, new CharterLoadCallback(charterListFragment, collapsingHost));
	}
}
