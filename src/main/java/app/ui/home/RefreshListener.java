/*
 * Passes a swipe-to-refresh gesture on HomeFragment's layout straight to refreshData.
 */
package app.ui.home;

import com.melvilia.toparcade.ui.home.HomeFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeFragment this$0;

    public RefreshListener(HomeFragment homeFragment) {
        this.this$0 = homeFragment;
    }

    @Override
    public final void onRefresh() {
        HomeFragment fragment = this.this$0;
        // The refresh indicator is not changed here; any later state change is up to the fragment.
        fragment.refreshData();
    }
}
