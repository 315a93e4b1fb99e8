/*
 * Sorts MachineListFragment's machine classifications with MachineListDataHelper.sortData. It
 * wraps the result in a Ref.ObjectRef and hands it to a TabAdapterUpdater posted on the fragment's
 * mainHandler.
 */
package app.ui.home;

import android.os.Handler;

import com.melvilia.toparcade.tools.MachineListDataHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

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
		Intrinsics.checkNotNullParameter(machineListFragment, "this$0");
		// Both captured values are null-checked before sorting begins.
		Intrinsics.checkNotNullParameter(list, "$machineClassifications");
		Ref.ObjectRef listRef = new Ref.ObjectRef();
		listRef.element = MachineListDataHelper.sortData(list);
		// A null mainHandler fails the check below with NullPointerException, so TabAdapterUpdater
		// is never posted.
		Handler handler = machineListFragment.mainHandler;
		Intrinsics.checkNotNull(handler);
		handler.post(new TabAdapterUpdater(listRef, machineListFragment));
	}
}
