/*
 * Sorts the arcade tab's machine classifications with MachineListDataHelper.sortData. It then
 * posts TabCoinUpdateRunnable to the fragment's mainHandler to show the result.
 */
package app.ui.home;

import android.os.Handler;

import com.melvilia.toparcade.tools.MachineListDataHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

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
		Intrinsics.checkNotNullParameter(arcadeTabFragment, "this$0");
		Intrinsics.checkNotNullParameter(list, "$machineClassifications");
		// The sorted list is wrapped in a Ref.ObjectRef so the posted runnable reads the same list
		// instance.
		Ref.ObjectRef listRef = new Ref.ObjectRef();
		listRef.element = MachineListDataHelper.sortData(list);
		Handler handler = arcadeTabFragment.mainHandler;
		// A null mainHandler throws here, and the sorted list is dropped.
		Intrinsics.checkNotNull(handler);
		handler.post(new TabCoinUpdateRunnable(listRef, arcadeTabFragment));
	}
}
