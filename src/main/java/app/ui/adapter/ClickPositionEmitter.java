/*
 * Forwards a click and its fixed row position to the SwitchRoomAdapter's listener, which is looked
 * up at click time; with no listener set, the click does nothing.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ItemClickCallback;

public final class ClickPositionEmitter implements View.OnClickListener {
    public final SwitchRoomAdapter adapter;

    public final int position;

    public ClickPositionEmitter(SwitchRoomAdapter switchRoomAdapter, int i) {
        this.adapter = switchRoomAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ItemClickCallback listener = adapter.getListener();
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }
}
