/*
 * Sorts CoinTabFragment's machine classifications through MachineListDataHelper.sortData. It then
 * posts PostListRunnable on mainHandler to put the sorted list into the coin adapter.
 */
package app.ui.home;

import android.os.Handler;

import com.melvilia.toparcade.tools.MachineListDataHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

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
		Intrinsics.checkNotNullParameter(coinTabFragment, "this$0");
		Intrinsics.checkNotNullParameter(list, "$machineClassifications");
		// The Ref.ObjectRef carries the sorted list to PostListRunnable as a single shared holder.
		Ref.ObjectRef listRef = new Ref.ObjectRef();
		listRef.element = MachineListDataHelper.sortData(list);
		Handler handler = coinTabFragment.mainHandler;
		// If mainHandler is null, this throws, and the sorted result never reaches the adapter.
		Intrinsics.checkNotNull(handler);
		handler.post(new PostListRunnable(listRef, coinTabFragment));
	}
}
