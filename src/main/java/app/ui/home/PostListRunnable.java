package app.ui.home;

import com.melvilia.toparcade.tools.Logger;

import java.util.List;

import c.k.c.g_2;
import c.k.c.m;

public final class PostListRunnable implements Runnable {
	public final m list;
	public final CoinTabFragment host;

	public PostListRunnable(m listRef, CoinTabFragment coinTabFragment) {
		this.list = listRef;
		this.host = coinTabFragment;
	}

	@Override
	public final void run() {
		m listRef = this.list;
		CoinTabFragment coinTabFragment = this.host;
		int i = CoinTabFragment.VISIBLE;
		g_2.e(listRef, "$list");
		g_2.e(coinTabFragment, "$this_run");
		Logger.d(new b.d.b.i().g(listRef.a));
		coinTabFragment.getCoinAdapter().e((List) listRef.a);
		coinTabFragment.getCoinAdapter().b_4 = new MachineItemClickListener(listRef, coinTabFragment);
	}
}
