package app.ui.listener;

import com.melvilia.toparcade.ui.activity.DollActivity;

/**
 * Calls operateGame(6) twice in a row, then sets grabState to 2.
 */
public final class DollStateResetRunnable implements Runnable {
    public final DollActivity activity;

    public DollStateResetRunnable(DollActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DollActivity this$0 = this.activity;
        int i = DollActivity.ZERO;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.operateGame(6);
        this$0.operateGame(6);
        // grabState changes only after both calls have returned.
        this$0.grabState = 2;
    }
}
