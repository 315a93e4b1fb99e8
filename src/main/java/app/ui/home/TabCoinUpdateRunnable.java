/*
 * Puts a sorted machine list into ArcadeTabFragment's adapter and wires its item clicks. It runs
 * after ArcadeTabSortRunnable posts it to mainHandler, and it first logs the list as JSON with
 * Gson.
 */
package app.ui.home;

import app.ui.adapter.MachineListAdapter;

import com.melvilia.toparcade.tools.Logger;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TabCoinUpdateRunnable implements Runnable {
	public final Ref.ObjectRef list;
	public final ArcadeTabFragment host;

	public TabCoinUpdateRunnable(Ref.ObjectRef listRef, ArcadeTabFragment arcadeTabFragment) {
		this.list = listRef;
		this.host = arcadeTabFragment;
	}

	@Override
	public final void run() {
		Ref.ObjectRef listRef = this.list;
		ArcadeTabFragment arcadeTabFragment = this.host;
		int i = ArcadeTabFragment.DEFAULT_POSITION;
		Intrinsics.checkNotNullParameter(listRef, "$list");
		Intrinsics.checkNotNullParameter(arcadeTabFragment, "$this_run");
		Logger.d(new com.google.gson.Gson().toJson(listRef.element));
		// adapter is read twice. A null at either read throws UninitializedPropertyAccessException
		// naming mTabCoinFragmentAdapter. A null only at the second read leaves the new data set
		// but the click listener unchanged.
		MachineListAdapter machineListAdapter = arcadeTabFragment.adapter;
		if (machineListAdapter != null) {
			machineListAdapter.setNewData((List) listRef.element);
			machineListAdapter = arcadeTabFragment.adapter;
			if (machineListAdapter != null) {
				// MachineListClickListener receives the Ref holder rather than the list, unlike
				// PostListRunnable, which passes the list itself.
				machineListAdapter.setOnItemClickListener(new MachineListClickListener(listRef, arcadeTabFragment));
				return;
			}
			Intrinsics.throwUninitializedPropertyAccessException("mTabCoinFragmentAdapter");
			throw null;
		}
		Intrinsics.throwUninitializedPropertyAccessException("mTabCoinFragmentAdapter");
		throw null;
	}
}
