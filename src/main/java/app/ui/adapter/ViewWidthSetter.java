/*
 * Runnable that sets the fast-start button width of a PopupListAdapter machine row to the measured
 * width of that row's machine-name view.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewWidthSetter implements Runnable {
    public final PopupListAdapter owner;

    public final RecyclerView.ViewHolder holder;

    public ViewWidthSetter(RecyclerView.ViewHolder viewHolder, PopupListAdapter machineAdapter) {
        this.owner = machineAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void run() {
        // Match the label width to the measured width of the content view.
        PopupListAdapter.MachineViewHolder machineViewHolder = (PopupListAdapter.MachineViewHolder) holder;
        // getMeasuredWidth() is 0 until the view has been measured, so this only has effect when
        // run after a layout pass. The holder must be a MachineViewHolder, or the cast above
        // throws.
        int measuredWidth = machineViewHolder.getMachineName().getMeasuredWidth();
        machineViewHolder.getFastStartButton().setWidth(measuredWidth);
    }
}
