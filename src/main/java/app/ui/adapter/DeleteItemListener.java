/*
 * Click handler that asks the GalleryAdapter's listener to delete the item at the position stored
 * when the handler was created.
 */
package app.ui.adapter;

import android.view.View;

public final class DeleteItemListener implements View.OnClickListener {
    public final GalleryAdapter owner;
    public final int position;
    public DeleteItemListener(GalleryAdapter galleryAdapter, int i) {
        this.owner = galleryAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.delete(position);
    }
}
