/*
 * When its animation ends, this listener detaches an item view from the DanMuView: it clears the
 * view's animation, drops the view's tag from usedMargins, and removes the view.
 */
package app.ui.drawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.melvilia.toparcade.ui.view.DanMuView;

public class DanMuEndListener extends AnimatorListenerAdapter {

    public final DanMuView danMuView;
    public final View view;

    public DanMuEndListener(DanMuView danMuView, View view) {
        this.danMuView = danMuView;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.view.clearAnimation();
        // The view's tag is the key into usedMargins, so each animated view must carry its tag.
        this.danMuView.usedMargins.remove(this.view.getTag());
        this.danMuView.removeView(this.view);
        animator.cancel();
    }
}
