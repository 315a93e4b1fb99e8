package com.melvilia.toparcade.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

/**
 * Opens and closes a side list by scaling it horizontally from one edge, like ExpandAnim does for
 * heights. The label that opens the list is hidden while the list is open.
 */
public class ExpandAnimLeftRight {
    private static final int DURATION = 300;

    private final View view;
    private final View labelView;
    private final int width;
    private boolean expanded;
    private final int direction;

    /**
     * @param width     the open width of view in pixels
     * @param expanded  true when the caller knows the list is open; otherwise its visibility
     *                  tells
     * @param direction 0 grows from the left edge, 1 from the right edge
     */
    public static ExpandAnimLeftRight newInstance(Context context, View view, View labelView, int width, Boolean expanded, int direction) {
        return new ExpandAnimLeftRight(view, labelView, width, expanded, direction);
    }

    private ExpandAnimLeftRight(View view, View labelView, int width, boolean expanded, int direction) {
        this.view = view;
        this.labelView = labelView;
        this.width = width;
        this.expanded = expanded;
        this.direction = direction;
    }

    public void toggle() {
        boolean open = expanded || view.getVisibility() == View.VISIBLE;
        expanded = false;
        view.setPivotX(direction == 1 ? width : 0);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", open ? 1f : 0f, open ? 0f : 1f);
        animator.setDuration(DURATION);
        if (open) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                    labelView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            view.setVisibility(View.VISIBLE);
            labelView.setVisibility(View.GONE);
        }
        animator.start();
    }
}
