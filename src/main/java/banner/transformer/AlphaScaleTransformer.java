package banner.transformer;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Pages beside the selected one shrink to minScale, fade to unselectedAlpha, turn by rotation
 * degrees and slide under the selected page (less itemGap), which stays on top.
 */
public class AlphaScaleTransformer implements ViewPager2.PageTransformer {
    private final int orientation;
    private final float minScale;
    private final float rotation;
    private final float unselectedAlpha;
    private final float itemGap;

    public AlphaScaleTransformer(int orientation, float minScale, float rotation, float unselectedAlpha, float itemGap) {
        this.orientation = orientation;
        this.minScale = minScale;
        this.rotation = rotation;
        this.unselectedAlpha = unselectedAlpha;
        this.itemGap = itemGap;
    }

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1 - offset * (1 - minScale);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1 - offset * (1 - unselectedAlpha));
        page.setRotationY(rotation * Math.signum(position) * offset);
        page.setTranslationZ(-offset);
        boolean horizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
        float size = horizontal ? page.getWidth() : page.getHeight();
        // Pull the shrunk neighbour towards the centre so that it lies under the selected page.
        float shift = -Math.signum(position) * offset * (size * (1 - scale) / 2 - itemGap);
        if (horizontal) {
            page.setTranslationX(shift);
        } else {
            page.setTranslationY(shift);
        }
    }
}
