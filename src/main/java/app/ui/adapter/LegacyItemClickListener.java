/*
 * Reports clicks on a PopupListAdapter.SingleMachineViewHolder to an ItemClickCallback. It uses
 * the holder's adapter position looked up when the click happens, not a stored index.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ItemClickCallback;

public final class LegacyItemClickListener implements View.OnClickListener {
    public final ItemClickCallback clickListener;

    public final PopupListAdapter.SingleMachineViewHolder holder;

    public LegacyItemClickListener(ItemClickCallback itemClickCallback, PopupListAdapter.SingleMachineViewHolder singleMachineViewHolder) {
        this.clickListener = itemClickCallback;
        this.holder = singleMachineViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks on a holder that is no longer bound to an adapter position.
        if (holder.getAdapterPosition() != -1) {
            // -1 is RecyclerView.NO_POSITION. The second call returns the same current position
            // that was just checked.
            clickListener.onItemClick(view, holder.getAdapterPosition());
        }
    }
}
