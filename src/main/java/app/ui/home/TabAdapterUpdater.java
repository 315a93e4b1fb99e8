package app.ui.home;

import app.ui.adapter.MachineListAdapter;
import b.c.a.a.a.b_2;
import com.google.gson.Gson;
import com.melvilia.toparcade.tools.Logger;
import kotlin.jvm.internal.Ref;

import java.util.List;

/**
 * Fills the coin tab adapter with the list and binds item clicks to that same ref.
 */
public final class TabAdapterUpdater implements Runnable {
    public final Ref.ObjectRef $list;
    public final ArcadeFragment $this_run;

    public TabAdapterUpdater(Ref.ObjectRef objectRef, ArcadeFragment arcadeFragment) {
        this.$list = objectRef;
        this.$this_run = arcadeFragment;
    }

    @Override
    public final void run() {
        Ref.ObjectRef list = this.$list;
        ArcadeFragment fragment = this.$this_run;
        Logger.d(new Gson().toJson(list.element));
        MachineListAdapter adapter = fragment.mTabCoinFragmentAdapter;
        adapter.e((List) list.element);
        b_2 baseAdapter = fragment.mTabCoinFragmentAdapter;
        // The listener shares the ObjectRef, so it sees whatever list the ref holds at click time.
        baseAdapter.b_4 = new MachineItemClickListener(list, fragment);
    }
}
