package app.ui.home;

import app.ui.adapter.MachineListAdapter;

import com.melvilia.toparcade.tools.Logger;

import java.util.List;

import c.k.c.g_2;
import c.k.c.m;

public final class TabCoinUpdateRunnable implements Runnable {
	public final m list;
	public final ArcadeTabFragment host;

	public TabCoinUpdateRunnable(m listRef, ArcadeTabFragment arcadeTabFragment) {
		this.list = listRef;
		this.host = arcadeTabFragment;
	}

	@Override
	public final void run() {
		m listRef = this.list;
		ArcadeTabFragment arcadeTabFragment = this.host;
		int i = ArcadeTabFragment.DEFAULT_POSITION;
		g_2.e(listRef, "$list");
		g_2.e(arcadeTabFragment, "$this_run");
		Logger.d(new b.d.b.i().g(listRef.a));
		MachineListAdapter machineListAdapter = arcadeTabFragment.adapter;
		if (machineListAdapter != null) {
			machineListAdapter.e((List) listRef.a);
			// The adapter is read again after the list is set. If it is null here, the list shows
			// without its click listener and this throws.
			machineListAdapter = arcadeTabFragment.adapter;
			if (machineListAdapter != null) {
				machineListAdapter.b_4 = new MachineListClickListener(listRef, arcadeTabFragment);
				return;
			}
			g_2.l("mTabCoinFragmentAdapter");
			throw null;
		}
		g_2.l("mTabCoinFragmentAdapter");
		throw null;
	}
}
