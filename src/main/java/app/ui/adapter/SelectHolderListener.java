/*
 * Moves a SelectableListAdapter's single selection to the row position captured at bind time,
 * redraws the old and new rows, and reports the click with the holder's layout position at click
 * time.
 */
package app.ui.adapter;

import android.view.View;

import com.melvilia.toparcade.tools.Logger;

public final class SelectHolderListener implements View.OnClickListener {
    public final SelectableListAdapter.RechargeViewHolder holder;
    public final SelectableListAdapter adapter;
    public final int position;

    public SelectHolderListener(int i, SelectableListAdapter.RechargeViewHolder rechargeHolder, SelectableListAdapter rechargeAdapter2) {
        this.position = i;
        this.holder = rechargeHolder;
        this.adapter = rechargeAdapter2;
    }

    @Override
    public final void onClick(View view) {
        Logger.d("position = " + position + "  layoutPosition = " + holder.getLayoutPosition() + " ");
        // Refresh the previously selected item and the newly selected one.
        adapter.notifyItemChanged(adapter.selectedPosition);
        // This is set only after the old row is notified, since that call needs the previous
        // index.
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(position);
        adapter.recyclerViewClickListener.onItemClick(view, holder.getLayoutPosition());
    }
}
