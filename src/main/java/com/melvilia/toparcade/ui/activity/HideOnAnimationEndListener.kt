package com.melvilia.toparcade.ui.activity

import android.view.View
import android.view.animation.Animation

/**
 * Hides the given view once the animation ends.
 */
class HideOnAnimationEndListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    /**
     * GONE removes the view from layout once the animation finishes, instead of leaving it
     * invisible but still taking space. The view stays hidden until a caller makes it visible
     * again.
     */
    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.GONE
    }
}
