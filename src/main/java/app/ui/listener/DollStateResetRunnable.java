package app.ui.listener;

import com.melvilia.toparcade.ui.activity.DollActivity;

/**
 * Calls sendOperation(6) twice in a row, then sets operateState to 2.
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
        this$0.sendOperation(6);
        this$0.sendOperation(6);
        // operateState changes only after both calls have returned.
        this$0.operateState = 2;
    }
}
