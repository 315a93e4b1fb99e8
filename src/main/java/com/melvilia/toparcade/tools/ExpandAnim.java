/*
 * Builds size animations for one View: sizes are given in dp, converted to pixels, and animated as
 * int "height" or "width" properties on a ViewAnimFactory that holds the view. Call setView before
 * setChangeHeightAnim or setChangeWidthAnim, since each hands the view stored at that moment to a
 * new factory. Both animators use the duration from whichever of those two calls ran last.
 */
package com.melvilia.toparcade.tools;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

public class ExpandAnim {
    private ObjectAnimator scaleX;
    private ObjectAnimator scaleY;
    private int time;
    private Context context;
    private View view;

    public ExpandAnim(Context context) {
        this.context = context;
    }

    private int dp2Px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values, e.g.
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public ExpandAnim setChangeHeightAnim(float stHeightDP, float endHeightDP, int time) {
        int stHeight = dp2Px(stHeightDP);
        int endHeight = dp2Px(endHeightDP);
        this.time = time;
        ViewAnimFactory vaf = new ViewAnimFactory();
        vaf.setView(view);
        // ObjectAnimator sets the factory's "height" property by name, and the update listener
        // reads its value back under the same name.
        scaleY = ObjectAnimator.ofInt(vaf, "height", stHeight, endHeight);
        return this;
    }

    public ExpandAnim setChangeWidthAnim(float stWidthDP, float endWidthDP, int time) {
        int stWidth = dp2Px(stWidthDP);
        int endWidth = dp2Px(endWidthDP);
        this.time = time;
        ViewAnimFactory vaf = new ViewAnimFactory();
        vaf.setView(view);
        scaleX = ObjectAnimator.ofInt(vaf, "width", stWidth, endWidth);
        return this;
    }

    public void setExpandAnimChangeListener(ExpandAnimChangeListener listener) {
        // Starts the height animation immediately and reports each frame's pixel height to the
        // listener; startY runs the same animator without a listener.
        scaleY.setDuration(time);
        scaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int height = (int) valueAnimator.getAnimatedValue("height");
                Logger.d("onAnimationUpdate : height = " + height);
                listener.getAnimatedHeightValue(height);
            }
        });
        scaleY.start();
    }

    public ExpandAnim setView(View view) {
        this.view = view;
        return this;
    }

    public void start() {
        scaleX.setDuration(time);
        scaleX.start();
    }

    public void startY() {
        scaleY.setDuration(time);
        scaleY.start();
    }

    public interface ExpandAnimChangeListener {
        void getAnimatedHeightValue(int height);
    }
}
