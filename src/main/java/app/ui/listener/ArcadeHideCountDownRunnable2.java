/*
 * Hides the arcade countdown container by setting it to View.GONE (8), so it also stops taking up
 * layout space.
 */
package app.ui.listener;

import android.view.ViewGroup;

import com.melvilia.toparcade.ui.activity.ArcadeActivity;

public final class ArcadeHideCountDownRunnable2 implements Runnable {
    public final ArcadeActivity activity;

    public ArcadeHideCountDownRunnable2(ArcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ArcadeActivity this$0 = this.activity;
        int i = ArcadeActivity.DEFAULT_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewGroup viewGroup = this$0.llCountDown;
        // llCountDown must be bound before this runs; otherwise an
        // UninitializedPropertyAccessException is thrown and the view is left as it was.
        if (viewGroup == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("llCountDown");
            throw null;
        }
        viewGroup.setVisibility(8);
    }
}
