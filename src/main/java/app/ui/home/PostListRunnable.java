/*
 * Applies an already sorted machine list to CoinTabFragment's coin adapter. It logs the list as
 * JSON, sets it as the adapter data, and attaches a MachineItemClickListener over that list.
 * SortMachinesPostRunnable posts it through mainHandler.
 */
package app.ui.home;

import com.melvilia.toparcade.tools.Logger;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PostListRunnable implements Runnable {
	public final Ref.ObjectRef list;
	public final CoinTabFragment host;

	public PostListRunnable(Ref.ObjectRef listRef, CoinTabFragment coinTabFragment) {
		this.list = listRef;
		this.host = coinTabFragment;
	}

	@Override
	public final void run() {
		Ref.ObjectRef listRef = this.list;
		CoinTabFragment coinTabFragment = this.host;
		int i = CoinTabFragment.VISIBLE;
		Intrinsics.checkNotNullParameter(listRef, "$list");
		Intrinsics.checkNotNullParameter(coinTabFragment, "$this_run");
		Logger.d(new com.google.gson.Gson().toJson(listRef.element));
		coinTabFragment.getCoinAdapter().setNewData((List) listRef.element);
		// The click listener is given the list itself rather than the Ref, so it keeps this list
		// even if listRef.element is later reassigned.
		coinTabFragment.getCoinAdapter().setOnItemClickListener(new MachineItemClickListener((List) listRef.element, coinTabFragment));
	}
}
