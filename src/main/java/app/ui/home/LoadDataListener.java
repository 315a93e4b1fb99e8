package app.ui.home;

import b.g.a.a.c.j;
import app.listener.a_2;
import com.melvilia.toparcade.tools.SPUtil;

/**
 * Load-more handler for SquareFragment. Unlike the followed feed, it never checks nextPage for 0
 * and always sends a request.
 */
public final class LoadDataListener implements a_2 {
    public final SquareFragment this$0;

    public LoadDataListener(SquareFragment squareFragment) {
        this.this$0 = squareFragment;
    }

    @Override
    public final void a(j refreshLayout) {
        SquareFragment fragment = this.this$0;
        fragment.getTopArcadeRequest().requestMoments(SPUtil.getUserId(fragment.requireContext()),
                fragment.nextPage, fragment.pageSize, new SquareMomentsCallback(fragment, refreshLayout));
    }
}
