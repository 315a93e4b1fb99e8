/*
 * Relays a click on a SharingAdapter row to the listener returned by getListener(), with the
 * position stored when the handler was made.
 */
package app.ui.adapter;

import android.view.View;

public final class ClickPositionNotifier implements View.OnClickListener {
    public final SharingAdapter adapter;

    public final int position;

    public ClickPositionNotifier(SharingAdapter sharingAdapter, int i) {
        this.adapter = sharingAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        adapter.getListener().onItemClick(view, position);
    }
}
