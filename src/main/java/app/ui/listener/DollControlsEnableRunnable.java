/*
 * Shows the waiting dialog on the doll screen, then re-enables the four direction buttons in the
 * order right, left, up, down.
 */
package app.ui.listener;

import android.widget.ImageView;

import com.melvilia.toparcade.ui.activity.DollActivity;

public final class DollControlsEnableRunnable implements Runnable {
    public final DollActivity activity;

    public DollControlsEnableRunnable(DollActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DollActivity this$0 = this.activity;
        int i = DollActivity.ZERO;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The waiting dialog is shown before any view check, so it appears even if a button view
        // later turns out to be unbound.
        this$0.showWaitingDialog();
        ImageView imageView = this$0.mivRight;
        // Each button is checked and enabled in turn, and an unbound one throws at that point. For
        // example, a missing mivUp leaves mivRight and mivLeft already enabled and mivDown
        // untouched.
        if (imageView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mivRight");
            throw null;
        }
        imageView.setEnabled(true);
        ImageView imageView2 = this$0.mivLeft;
        if (imageView2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mivLeft");
            throw null;
        }
        imageView2.setEnabled(true);
        ImageView imageView3 = this$0.mivUp;
        if (imageView3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mivUp");
            throw null;
        }
        imageView3.setEnabled(true);
        ImageView imageView4 = this$0.mivDown;
        if (imageView4 != null) {
            imageView4.setEnabled(true);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mivDown");
            throw null;
        }
    }
}
