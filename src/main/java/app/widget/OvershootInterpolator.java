/*
 * Passes progress through overshoot, which is 8v minus (1 minus e^-8v) below input 0.125 and an
 * ArcadeUtil blend from there on. It then scales by 1/overshoot(1), so that input 1 maps to 1. The
 * static block computes both constants once, at class load.
 */
package app.widget;

import android.view.animation.Interpolator;

import app.util.ArcadeUtil;

/**
 * 基于指数曲线的插值器，结果按 overshoot(1) 归一化
 */
public class OvershootInterpolator implements Interpolator {
    public static final float normalization;
    public static final float tailOffset;

    public static float overshoot(float v) {
        float udv = 8.0f * v;
        return (udv < 1.0f) ? (udv - (1.0f - (float)Math.exp(-udv))) : ArcadeUtil.blend(1.0f, (float)Math.exp(1.0f - udv), 0.63212055f, 0.36787945f);
    }

    @Override
    public float getInterpolation(float input) {
        float maxOfOvershoot = normalization * overshoot(input);
        // Input 0 makes overshoot return 0, so the offset is skipped and 0 is returned.
        return maxOfOvershoot > 0.0f ? tailOffset + maxOfOvershoot : maxOfOvershoot;
    }

    static {
        normalization = 1.0f / overshoot(1.0f);
        //归一化
        tailOffset = 1.0f - (normalization * overshoot(1.0f));
    }
}
