package app.ui.home;

import android.os.Handler;

import com.melvilia.toparcade.tools.MachineListDataHelper;

import c.k.c.g_2;
import c.k.c.m;

import java.util.List;

public final class SortMachinesRunnable implements Runnable {
	public final MachineListFragment host;
	public final List machines;

	public SortMachinesRunnable(MachineListFragment machineListFragment, List list) {
		this.host = machineListFragment;
		this.machines = list;
	}

	@Override
	public final void run() {
		MachineListFragment machineListFragment = this.host;
		List list = this.machines;
		int i = MachineListFragment.DEFAULT_TYPE;
		g_2.e(machineListFragment, "this$0");
		g_2.e(list, "$machineClassifications");
		m listRef = new m();
		listRef.a = MachineListDataHelper.sortData(list);
		Handler handler = machineListFragment.mainHandler;
		g_2.c(handler);
		handler.post(new TabAdapterUpdater(listRef, machineListFragment));
	}
}
