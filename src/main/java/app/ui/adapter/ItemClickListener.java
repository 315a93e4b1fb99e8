package app.ui.adapter;

import android.view.View;

import app.callback.ItemClickCallback;

/**
 * Forwards a click on a machine item to the callback. -1 is RecyclerView.NO_POSITION, so clicks on
 * unbound holders are dropped.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ItemClickCallback clickListener;

    public final PopupListAdapter.MachineViewHolder holder;

    public ItemClickListener(ItemClickCallback itemClickCallback, PopupListAdapter.MachineViewHolder machineViewHolder) {
        this.clickListener = itemClickCallback;
        this.holder = machineViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks on a holder that is no longer bound to an adapter position.
        if (holder.getAdapterPosition() != -1) {
            clickListener.onItemClick(view, holder.getAdapterPosition());
        }
    }
}
