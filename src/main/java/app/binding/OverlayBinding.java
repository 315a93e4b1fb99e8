/*
 * Keeps a ConstraintLayout root and one TextView, stored as viewGuide from the second constructor
 * argument.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class OverlayBinding {

    public final ConstraintLayout rootView;
    public final TextView viewGuide;

    public OverlayBinding(ConstraintLayout rootView, TextView view) {
        this.rootView = rootView;
        this.viewGuide = view;
    }

}
