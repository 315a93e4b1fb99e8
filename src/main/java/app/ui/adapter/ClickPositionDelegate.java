/*
 * Click handler bound to a fixed row position: a click passes the view and that position to the
 * GridAdapter's clickListener.
 */
package app.ui.adapter;

import android.view.View;

public final class ClickPositionDelegate implements View.OnClickListener {
    public final GridAdapter adapter;
    public final int position;
    public ClickPositionDelegate(GridAdapter squareCommentAdapter, int i) {
        this.adapter = squareCommentAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        adapter.clickListener.onItemClick(view, position);
    }
}
