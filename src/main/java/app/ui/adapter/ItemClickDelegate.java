/*
 * Click handler for a PopupListAdapter.SingleMachineViewHolder that passes the view and the
 * holder's adapter position, as it stands at click time, to the given ItemClickCallback.
 */
package app.ui.adapter;

import android.view.View;

import app.callback.ItemClickCallback;

public final class ItemClickDelegate implements View.OnClickListener {
    public final ItemClickCallback clickListener;

    public final PopupListAdapter.SingleMachineViewHolder holder;

    public ItemClickDelegate(ItemClickCallback itemClickCallback, PopupListAdapter.SingleMachineViewHolder singleMachineViewHolder) {
        this.clickListener = itemClickCallback;
        this.holder = singleMachineViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks on a holder that is no longer bound to an adapter position.
        if (holder.getAdapterPosition() != -1) {
            // -1 is RecyclerView.NO_POSITION. Reading the position again gives the value after any
            // inserts or removals since binding.
            clickListener.onItemClick(view, holder.getAdapterPosition());
        }
    }
}
