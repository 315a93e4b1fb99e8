/*
 * Passes a click on a GridAdapter row, with the position captured at construction, to the
 * adapter's clickListener field as read at click time.
 */
package app.ui.adapter;

import android.view.View;

public final class ClickPositionForwarder implements View.OnClickListener {
    public final GridAdapter adapter;

    public final int position;

    public ClickPositionForwarder(GridAdapter squareCommentAdapter, int i) {
        this.adapter = squareCommentAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        adapter.clickListener.onItemClick(view, position);
    }
}
