/*
 * Hides the doll screen's countdown container by setting it to View.GONE (8), which also drops its
 * layout space.
 */
package app.ui.listener;

import android.view.ViewGroup;

import com.melvilia.toparcade.ui.activity.DollActivity;

public final class DollHideCountDownRunnable implements Runnable {
    public final DollActivity activity;

    public DollHideCountDownRunnable(DollActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DollActivity this$0 = this.activity;
        int i = DollActivity.ZERO;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewGroup viewGroup = this$0.llCountDown;
        // If llCountDown is unbound, an UninitializedPropertyAccessException is thrown and the
        // container's visibility is left as it was.
        if (viewGroup == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("llCountDown");
            throw null;
        }
        viewGroup.setVisibility(8);
    }
}
