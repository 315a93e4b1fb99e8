/*
 * Handles a tap that reloads ArcadeFragment's classifications. Fast repeat taps are dropped
 * through ClickUtil. The swipe indicator is switched on if the layout exists and is idle, and then
 * the fragment reloads.
 */
package app.ui.home;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvilia.toparcade.tools.ClickUtil;

public final class ClickRefreshListener implements View.OnClickListener {
    public final ArcadeFragment this$0;

    public ClickRefreshListener(ArcadeFragment arcadeFragment) {
        this.this$0 = arcadeFragment;
    }

    @Override
    public final void onClick(View view) {
        ArcadeFragment fragment = this.this$0;
        // isFastClick gates the whole handler, so a double tap neither touches the indicator nor
        // starts a second load.
        if (!ClickUtil.Companion.isFastClick()) {
            SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
            // A null layout skips only the indicator step, and the load still runs.
            if (swipeRefreshLayout != null) {
                // only start the indicator if it is not already refreshing
                if (!swipeRefreshLayout.isRefreshing()) {
                    SwipeRefreshLayout refreshLayout = fragment.swipeRefreshLayout;
                    refreshLayout.setRefreshing(true);
                }
            }
            // loadClassifications() runs whether or not a refresh was already showing.
            fragment.loadClassifications();
        }
    }
}
