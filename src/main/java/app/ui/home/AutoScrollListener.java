/*
 * Implements AutoScrollTextView.ScrollListener and only stores the HomeFragment it was built with;
 * it adds no behavior of its own.
 */
package app.ui.home;

import com.melvilia.toparcade.ui.home.HomeFragment;
import com.melvilia.toparcade.ui.view.AutoScrollTextView;

public final class AutoScrollListener implements AutoScrollTextView.ScrollListener {
    public final HomeFragment this$0;

    public AutoScrollListener(HomeFragment homeFragment) {
        this.this$0 = homeFragment;
    }
}
