/*
 * Hides the coin screen's countdown container by setting it to View.GONE (8), which also removes
 * it from layout.
 */
package app.ui.listener;

import android.view.ViewGroup;

import com.melvilia.toparcade.ui.activity.CoinActivity;

public final class CoinHideCountDownRunnable2 implements Runnable {
    public final CoinActivity activity;

    public CoinHideCountDownRunnable2(CoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CoinActivity this$0 = this.activity;
        int i = CoinActivity.requestCode;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewGroup viewGroup = this$0.llCountDown;
        // If llCountDown is unbound, an UninitializedPropertyAccessException is thrown and
        // visibility stays unchanged.
        if (viewGroup == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("llCountDown");
            throw null;
        }
        viewGroup.setVisibility(8);
    }
}
