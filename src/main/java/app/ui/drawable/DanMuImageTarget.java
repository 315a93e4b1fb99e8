package app.ui.drawable;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import b.b.a.q.j.g_2;
import b.b.a.q.k.b_2;

import com.melvilia.toparcade.ui.view.DanMuView;

public class DanMuImageTarget extends g_2 {

    public final ImageView imageView;

    public DanMuImageTarget(DanMuView danMuView, ImageView imageView) {
        super();
        this.imageView = imageView;
    }

    /**
     * The loaded image becomes the view's background, so it is stretched to the view bounds.
     */
    @Override
    public void onResourceReady(Object obj, b_2 transition) {
        // The resource must be a Drawable, or this cast throws.
        Drawable drawable = (Drawable) obj;
        this.imageView.setBackground(drawable);
    }
}
