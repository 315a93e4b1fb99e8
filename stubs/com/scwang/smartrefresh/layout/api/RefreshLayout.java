// Stand-in for SmartRefreshLayout 1.x (not served): the refresh layout's interface; the app tree's CollapsingHost is its own name for it.
package com.scwang.smartrefresh.layout.api;

import app.layout.CollapsingHost;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Declares only some of RefreshLayout's methods; the library's interface also has finishRefresh
 * and header and footer setters.
 */
public interface RefreshLayout extends CollapsingHost {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    RefreshLayout setEnableOverScrollBounce(boolean enabled);

    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled);

    RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider decider);

    RefreshLayout setNoMoreData(boolean noMoreData);

    @Override
    void finishLoadMore(boolean success);

    @Override
    void finishLoadMoreWithNoMoreData();
}
