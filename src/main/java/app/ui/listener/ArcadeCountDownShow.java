/*
 * Runnable that sets the arcade screen's llCountDown container to VISIBLE, undoing an earlier GONE
 * from the hide runnables.
 */
package app.ui.listener;

import android.view.View;
import android.view.ViewGroup;

import com.melvilia.toparcade.ui.activity.ArcadeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ArcadeCountDownShow implements Runnable {
    public final ArcadeActivity activity;

    public ArcadeCountDownShow(ArcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ArcadeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ViewGroup viewGroup = activity.llCountDown;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
        } else {
            // If llCountDown was never assigned, this throws UninitializedPropertyAccessException
            // and the container stays as it was.
            Intrinsics.throwUninitializedPropertyAccessException("llCountDown");
            throw null;
        }
    }
}
