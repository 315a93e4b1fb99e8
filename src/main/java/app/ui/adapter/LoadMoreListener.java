package app.ui.adapter;

import android.view.View;

public final class LoadMoreListener implements View.OnClickListener {
    public final GalleryAdapter owner;

    public final int position;

    public LoadMoreListener(GalleryAdapter galleryAdapter, int i) {
        this.owner = galleryAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Only the slots after the existing images, up to the maximum count, trigger an add.
        if (position >= owner.uris.size() && position <= owner.maxCount - 1) {
            // With 3 images and maxCount 9, positions 3 to 8 call onAddClick(). Positions 0 to 2 and 9 or
            // more do nothing.
            owner.listener.onAddClick();
        }
    }
}
