package app.ui.home;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.melvilia.toparcade.tools.SPUtil;

/**
 * Load-more handler for SquareFragment. Unlike the followed feed, it never checks pageNum for 0
 * and always sends a request.
 */
public final class LoadDataListener implements OnLoadMoreListener {
    public final SquareFragment this$0;

    public LoadDataListener(SquareFragment squareFragment) {
        this.this$0 = squareFragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        SquareFragment fragment = this.this$0;
        fragment.getTopArcadeRequest().listAllMoments(SPUtil.getUserId(fragment.requireContext()),
                fragment.pageNum, fragment.pageSize, new SquareMomentsCallback(fragment, refreshLayout));
    }
}
