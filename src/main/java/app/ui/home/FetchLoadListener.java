package app.ui.home;

import app.net.callback.ApiService;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.melvilia.toparcade.tools.SPUtil;

/**
 * Load-more handler for FollowedMomentFragment. It pages with the fragment's pageNum and
 * pageSize, and the callback gets the same layout instance.
 */
public final class FetchLoadListener implements OnLoadMoreListener {
    public final FollowedMomentFragment this$0;

    public FetchLoadListener(FollowedMomentFragment followedMomentFragment) {
        this.this$0 = followedMomentFragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        FollowedMomentFragment fragment = this.this$0;
        if (fragment.pageNum == 0) {
            // nothing more to load
            refreshLayout.finishLoadMore(true);
        } else {
            ApiService request = fragment.mTopArcadeRequest;
            request.listMomentsByFollowedUsers(SPUtil.getUserId(fragment.requireContext()), fragment.pageNum,
                    fragment.pageSize, new MomentsLoadCallback(fragment, refreshLayout));
        }
    }
}
