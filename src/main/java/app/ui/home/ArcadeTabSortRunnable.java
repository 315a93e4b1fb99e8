package app.ui.home;

import android.os.Handler;

import com.melvilia.toparcade.tools.MachineListDataHelper;

import c.k.c.g_2;
import c.k.c.m;

import java.util.List;

public final class ArcadeTabSortRunnable implements Runnable {
	public final ArcadeTabFragment host;
	public final List machines;

	public ArcadeTabSortRunnable(ArcadeTabFragment arcadeTabFragment, List list) {
		this.host = arcadeTabFragment;
		this.machines = list;
	}

	@Override
	public final void run() {
		ArcadeTabFragment arcadeTabFragment = this.host;
		List list = this.machines;
		int i = ArcadeTabFragment.DEFAULT_POSITION;
		g_2.e(arcadeTabFragment, "this$0");
		g_2.e(list, "$machineClassifications");
		m listRef = new m();
		listRef.a = MachineListDataHelper.sortData(list);
		Handler handler = arcadeTabFragment.mainHandler;
		g_2.c(handler);
		handler.post(new TabCoinUpdateRunnable(listRef, arcadeTabFragment));
	}
}
