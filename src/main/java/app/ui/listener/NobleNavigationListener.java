/*
 * Navigation-bar listener that, while the bar is showing, pads llBottom's bottom edge by the
 * reported height so its content sits above the bar.
 */
package app.ui.listener;

import com.melvilia.toparcade.tools.PhoneUtils;
import com.melvilia.toparcade.ui.activity.NobleActivity;

public final class NobleNavigationListener implements PhoneUtils.OnNavigationStateListener {
    public final NobleActivity activity;

    public NobleNavigationListener(NobleActivity nobleActivity) {
        this.activity = nobleActivity;
    }

    @Override // com.melvilia.toparcade.tools.PhoneUtils.OnNavigationStateListener
    public final void onNavigationState(boolean isShowing, int height) {
        // When the bar hides, the padding stays as it was; it is not reset to zero.
        if (isShowing) {
            activity.llBottom.setPadding(0, 0, 0, height);
        }
    }
}
