/*
 * Moves a CouponAdapter2 selection to the position stored at bind time, redraws the old and new
 * rows, then reports the click with the holder's current layout position.
 */
package app.ui.adapter;

import android.view.View;

import com.melvilia.toparcade.tools.Logger;

public final class SelectPositionListener implements View.OnClickListener {
    public final CouponAdapter2.CouponViewHolder holder;
    public final CouponAdapter2 adapter;
    public final int position;

    public SelectPositionListener(int i, CouponAdapter2.CouponViewHolder couponHolder, CouponAdapter2 couponAdapter2) {
        this.position = i;
        this.holder = couponHolder;
        this.adapter = couponAdapter2;
    }

    @Override
    public final void onClick(View view) {
        Logger.d("position = " + position + "  layoutPosition = " + holder.getLayoutPosition() + " ");
        // Refresh the previously selected item and the newly selected one.
        adapter.notifyItemChanged(adapter.selectedPosition);
        // This is assigned after the first notify, which must still see the old index.
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(position);
        // The callback gets the layout position, which can differ from the stored position if rows
        // moved since binding; the log prints both.
        adapter.clickListener.onItemClick(view, holder.getLayoutPosition());
    }
}
