/*
 * Runnable that sets the arcade screen's llCountDown container to GONE. When that happens depends
 * on when the caller runs or posts it.
 */
package app.ui.listener;

import android.view.View;
import android.view.ViewGroup;

import com.melvilia.toparcade.ui.activity.ArcadeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ArcadeCountDownHideDelayed implements Runnable {
    public final ArcadeActivity activity;

    public ArcadeCountDownHideDelayed(ArcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ArcadeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ViewGroup viewGroup = activity.llCountDown;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.GONE);
        } else {
            // If llCountDown was never assigned, this throws UninitializedPropertyAccessException
            // instead of quietly skipping the change.
            Intrinsics.throwUninitializedPropertyAccessException("llCountDown");
            throw null;
        }
    }
}
