/*
 * Tap handler for one GridAdapter row: it hands the clicked view and the position given to its
 * constructor to the adapter's clickListener.
 */
package app.ui.adapter;

import android.view.View;

public final class ClickPositionTapListener implements View.OnClickListener {
    public final GridAdapter adapter;

    public final int position;

    public ClickPositionTapListener(GridAdapter squareCommentAdapter, int i) {
        this.adapter = squareCommentAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        adapter.clickListener.onItemClick(view, position);
    }
}
