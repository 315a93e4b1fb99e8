/*
 * Keeps a ConstraintLayout root and a TextView, exposed as realStatusBarView from the
 * realStatusBar argument.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatusBinding {

    public final ConstraintLayout rootView;
    public final TextView realStatusBarView;

    public StatusBinding(ConstraintLayout rootView, TextView realStatusBar) {
        this.rootView = rootView;
        this.realStatusBarView = realStatusBar;
    }

}
