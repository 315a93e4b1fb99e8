package app.listener;

import app.layout.CollapsingHost;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Callback that receives only the CollapsingHost; no separate result value is passed.
 * It is the refresh layout's load-more listener under the app's own name.
 */
public interface ResultListener extends OnLoadMoreListener {
    void onResult(CollapsingHost collapsingToolbarLayout);

    @Override
    default void onLoadMore(RefreshLayout refreshLayout) {
        onResult(refreshLayout);
    }
}
