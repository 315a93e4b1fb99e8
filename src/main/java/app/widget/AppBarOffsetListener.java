/*
 * Turns app-bar offset changes into top and bottom flags for a ScrollStateListener, with the
 * bottom flag also gated by the CollapsingHost.
 */
package app.widget;

import app.layout.CollapsingHost;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final ScrollStateListener listener;
    public final CollapsingHost scrollHelper;

    public AppBarOffsetListener(ScrollStateListener listener, CollapsingHost scrollHelper) {
        this.listener = listener;
        this.scrollHelper = scrollHelper;
    }

    @Override
    public void onOffsetChanged(AppBarLayout barLayout, int scrollRange) {
        // An offset of 0 means fully expanded, which reports top. With a total range of 300, an
        // offset of -300 sums to 0 and reports bottom.
        listener.update(scrollRange >= 0, scrollHelper.isBottomEnabled() && (barLayout.getTotalScrollRange() + scrollRange) <= 0);
    }
}
