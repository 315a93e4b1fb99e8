package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import c.k.c.g_2;

public final class CharterListRefreshListener implements SwipeRefreshLayout.h {
	public final CharterListFragment host;

	public CharterListRefreshListener(CharterListFragment charterListFragment) {
		this.host = charterListFragment;
	}

	@Override
	public final void a() {
		CharterListFragment charterListFragment = this.host;
		int i = CharterListFragment.INITIAL_PAGE;
		g_2.e(charterListFragment, "this$0");
		SmartRefreshLayout smartRefreshLayout = charterListFragment.refreshLayout;
		if (smartRefreshLayout != null) {
			smartRefreshLayout.J(false);
			charterListFragment.loadFirstPage();
			return;
		}
		g_2.l("refreshLayout");
		throw null;
	}
}
