/*
 * On click, reports the clicked view and the row position fixed at construction to the
 * GridAdapter's clickListener.
 */
package app.ui.adapter;

import android.view.View;

public final class ClickPositionHandler implements View.OnClickListener {
    public final GridAdapter adapter;

    public final int position;

    public ClickPositionHandler(GridAdapter squareCommentAdapter, int i) {
        this.adapter = squareCommentAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        adapter.clickListener.onItemClick(view, position);
    }
}
