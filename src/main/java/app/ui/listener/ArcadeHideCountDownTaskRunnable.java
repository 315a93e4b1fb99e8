/*
 * Hides the arcade countdown container with View.GONE (8), doing the same work as
 * ArcadeHideCountDownRunnable2.
 */
package app.ui.listener;

import android.view.ViewGroup;

import com.melvilia.toparcade.ui.activity.ArcadeActivity;

public final class ArcadeHideCountDownTaskRunnable implements Runnable {
    public final ArcadeActivity activity;

    public ArcadeHideCountDownTaskRunnable(ArcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ArcadeActivity this$0 = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewGroup viewGroup = this$0.llCountDown;
        // If llCountDown is still unbound, an UninitializedPropertyAccessException is thrown here
        // and visibility is left unchanged.
        if (viewGroup == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("llCountDown");
            throw null;
        }
        viewGroup.setVisibility(8);
    }
}
