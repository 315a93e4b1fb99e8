/*
 * Click handler that sends the view and its stored row index to GridAdapter.clickListener; the
 * index is set once and never recomputed.
 */
package app.ui.adapter;

import android.view.View;

public final class ClickPositionListener implements View.OnClickListener {
    public final GridAdapter adapter;

    public final int position;

    public ClickPositionListener(GridAdapter squareCommentAdapter, int i) {
        this.adapter = squareCommentAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        adapter.clickListener.onItemClick(view, position);
    }
}
