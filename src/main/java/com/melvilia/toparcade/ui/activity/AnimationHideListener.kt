/*
 * Sets the given view to GONE when an animation ends; start and repeat events do nothing.
 */
package com.melvilia.toparcade.ui.activity

import android.view.View
import android.view.animation.Animation

/**
 * 动画结束后隐藏对应的 View
 */
class AnimationHideListener(val view: View) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animation) {}

}
