package app.ui.home;

import android.os.Handler;

import com.melvilia.toparcade.tools.MachineListDataHelper;

import c.k.c.g_2;
import c.k.c.m;

import java.util.List;

public final class SortMachinesPostRunnable implements Runnable {
	public final CoinTabFragment host;
	public final List machines;

	public SortMachinesPostRunnable(CoinTabFragment coinTabFragment, List list) {
		this.host = coinTabFragment;
		this.machines = list;
	}

	@Override
	public final void run() {
		CoinTabFragment coinTabFragment = this.host;
		List list = this.machines;
		int i = CoinTabFragment.VISIBLE;
		g_2.e(coinTabFragment, "this$0");
		g_2.e(list, "$machineClassifications");
		m listRef = new m();
		listRef.a = MachineListDataHelper.sortData(list);
		Handler handler = coinTabFragment.mainHandler;
		g_2.c(handler);
		handler.post(new PostListRunnable(listRef, coinTabFragment));
	}
}
