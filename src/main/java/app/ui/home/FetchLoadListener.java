package app.ui.home;

import app.net.callback.ApiService;
import b.g.a.a.c.j;
import app.listener.a_2;
import com.melvilia.toparcade.tools.SPUtil;

/**
 * Load-more handler for FollowedMomentFragment. It pages with the fragment's nextPage and
 * pageSize, and the callback gets the same layout instance.
 */
public final class FetchLoadListener implements a_2 {
    public final FollowedMomentFragment this$0;

    public FetchLoadListener(FollowedMomentFragment followedMomentFragment) {
        this.this$0 = followedMomentFragment;
    }

    @Override
    public final void a(j refreshLayout) {
        FollowedMomentFragment fragment = this.this$0;
        if (fragment.nextPage == 0) {
            // nothing more to load
            refreshLayout.b(true);
        } else {
            ApiService request = fragment.mTopArcadeRequest;
            request.requestFollowedMoments(SPUtil.getUserId(fragment.requireContext()), fragment.nextPage,
                    fragment.pageSize, new FollowedMomentsCallback(fragment, refreshLayout));
        }
    }
}
