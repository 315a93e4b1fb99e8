package banner.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline of a view with rounded corners of the given radius in px.
 */
public class RoundCornerOutline extends ViewOutlineProvider {
    private final int radius;

    public RoundCornerOutline(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
