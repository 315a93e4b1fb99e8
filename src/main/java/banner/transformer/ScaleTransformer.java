/*
 * Shrinks banner pages according to their distance from the selected page.
 */
package banner.transformer;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Shrinks the pages beside the selected one down to minScale.
 */
public class ScaleTransformer implements ViewPager2.PageTransformer {
    private final float minScale;

    public ScaleTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        // For example, minScale 0.8 at position 0.5 gives 0.9, and any page one or more pages away
        // stays at 0.8.
        float scale = Math.max(minScale, 1 - Math.min(1f, Math.abs(position)) * (1 - minScale));
        // Left pages shrink towards their right edge and right pages towards their left edge, so
        // they stay beside the selected page.
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
