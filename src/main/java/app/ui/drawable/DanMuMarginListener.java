/*
 * On each animator frame, this listener copies the animated value into the view's leftMargin and
 * reapplies the params, so the view moves horizontally inside its FrameLayout.
 */
package app.ui.drawable;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import com.melvilia.toparcade.ui.view.DanMuView;

public class DanMuMarginListener implements ValueAnimator.AnimatorUpdateListener {

    public final FrameLayout.LayoutParams params;
    public final View view;

    public DanMuMarginListener(DanMuView danMuView, FrameLayout.LayoutParams layoutParams, View view) {
        this.params = layoutParams;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, e.g. from ValueAnimator.ofInt; Float values
        // throw ClassCastException.
        this.params.leftMargin = (Integer) valueAnimator.getAnimatedValue();
        // The params must be set on the view again to trigger a new layout.
        this.view.setLayoutParams(this.params);
    }
}
