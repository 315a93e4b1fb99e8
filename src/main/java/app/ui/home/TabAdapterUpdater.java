/*
 * Pushes a list held in a shared Kotlin Ref.ObjectRef into MachineListFragment's adapter and wires
 * item taps to the same list. The whole list is logged as JSON first.
 */
package app.ui.home;

import app.ui.adapter.MachineListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.melvilia.toparcade.tools.Logger;
import kotlin.jvm.internal.Ref;

import java.util.List;

public final class TabAdapterUpdater implements Runnable {
    public final Ref.ObjectRef $list;
    public final MachineListFragment $this_run;

    public TabAdapterUpdater(Ref.ObjectRef objectRef, MachineListFragment arcadeFragment) {
        this.$list = objectRef;
        this.$this_run = arcadeFragment;
    }

    @Override
    public final void run() {
        Ref.ObjectRef list = this.$list;
        MachineListFragment fragment = this.$this_run;
        // Serializes the full list on every run, so the logging cost grows with the list size.
        Logger.d(new Gson().toJson(list.element));
        MachineListAdapter adapter = fragment.adapter;
        // element is read when the task runs, not when it is built, so the adapter shows whatever
        // the ref holds at that moment.
        adapter.setNewData((List) list.element);
        BaseQuickAdapter baseAdapter = fragment.adapter;
        // The listener gets the list the ref holds now.
        baseAdapter.setOnItemClickListener(new MachineItemClickListener3((List) list.element, fragment));
    }
}
