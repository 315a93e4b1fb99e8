/*
 * A Glide target that puts a loaded resource on an ImageView as its background, not as its image
 * content.
 */
package app.ui.drawable;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.melvilia.toparcade.ui.view.DanMuView;

public class DanMuImageTarget extends SimpleTarget {

    public final ImageView imageView;

    public DanMuImageTarget(DanMuView danMuView, ImageView imageView) {
        super();
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Object obj, Transition transition) {
        // The request must load a Drawable; any other resource type throws ClassCastException
        // here.
        Drawable drawable = (Drawable) obj;
        this.imageView.setBackground(drawable);
    }
}
