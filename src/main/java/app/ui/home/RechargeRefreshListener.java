package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import b.g.a.a.c.j;

/**
 * Swipe refresh for SquareFragment. It calls a(false) on the load-more layout before loadMoments()
 * runs.
 */
public final class RechargeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SquareFragment this$0;

    public RechargeRefreshListener(SquareFragment squareFragment) {
        this.this$0 = squareFragment;
    }

    @Override
    public final void onRefresh() {
        SquareFragment fragment = this.this$0;
        j refreshLayout = fragment.refreshLayout;
        refreshLayout.a(false);
        fragment.loadMoments();
    }
}
