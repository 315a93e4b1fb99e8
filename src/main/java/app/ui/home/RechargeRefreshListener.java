package app.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Swipe refresh for SquareFragment. It calls setNoMoreData(false) on the load-more layout before loadMoments()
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
        RefreshLayout refreshLayout = fragment.refreshLayout;
        refreshLayout.setNoMoreData(false);
        fragment.loadMoments();
    }
}
