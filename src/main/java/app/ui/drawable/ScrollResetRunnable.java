/*
 * When run, this resets the AutoScrollTextView's startTime and lastTime to -1 and touches no other
 * state.
 */
package app.ui.drawable;

import com.melvilia.toparcade.ui.view.AutoScrollTextView;

public final class ScrollResetRunnable implements Runnable {
    public final AutoScrollTextView textView;

    @Override
    public final void run() {
        AutoScrollTextView autoScrollTextView = this.textView;
        autoScrollTextView.startTime = -1L;
        autoScrollTextView.lastTime = -1L;
    }

    public ScrollResetRunnable(AutoScrollTextView textView) {
        this.textView = textView;
    }
}
