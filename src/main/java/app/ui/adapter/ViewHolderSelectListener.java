/*
 * Updates a RechargeAdapter's single selection to the position captured when the handler was built
 * and redraws both affected rows. It then passes the holder's layout position, read at click time,
 * to the adapter's callback.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.toparcade.tools.Logger;

public final class ViewHolderSelectListener implements View.OnClickListener {
    public final RechargeAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public final int position;

    public ViewHolderSelectListener(int i, RecyclerView.ViewHolder viewHolder, RechargeAdapter rechargeAdapter) {
        this.position = i;
        this.holder = viewHolder;
        this.adapter = rechargeAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The holder must be a RechargeAdapter.RechargeViewHolder, or this cast throws
        // ClassCastException.
        RecyclerView.ViewHolder rechargeHolder = (RechargeAdapter.RechargeViewHolder) holder;
        Logger.d("position = " + position + "  layoutPosition = " + rechargeHolder.getLayoutPosition() + " ");
        // Refresh the previously selected item and the newly selected one.
        adapter.notifyItemChanged(adapter.selectedPosition);
        // The old index is overwritten only after its row has been notified.
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(position);
        adapter.callback.onItemClick(view, rechargeHolder.getLayoutPosition());
    }
}
