/*
 * Moves the adapter's single selection to this handler's fixed row, redraws the old and new rows,
 * then reports the click to the adapter's listener.
 */
package app.ui.adapter;

import android.view.View;

public final class ChangeSelectionListener implements View.OnClickListener {
    public final UserLableAdapter adapter;

    public final int position;

    public ChangeSelectionListener(UserLableAdapter userLableAdapter, int i) {
        this.adapter = userLableAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Refresh the previously selected item and the newly selected one.
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(position);
        // The listener runs after selectedPosition changes, so it sees the new selection.
        adapter.listener.onItemClick(view, position);
    }
}
