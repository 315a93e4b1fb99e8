/*
 * Runnable that sets the arcade screen's llCountDown container to GONE, which takes it out of the
 * layout instead of only hiding it.
 */
package app.ui.listener;

import android.view.View;
import android.view.ViewGroup;

import com.melvilia.toparcade.ui.activity.ArcadeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ArcadeCountDownHide implements Runnable {
    public final ArcadeActivity activity;

    public ArcadeCountDownHide(ArcadeActivity activity) {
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
