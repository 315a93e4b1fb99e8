/*
 * Keeps the root RelativeLayout and the BottomNavigationView. The constructor also receives an ad
 * layout, a content frame and a bottom-nav container, and it discards them.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * 页脚 tab栏
 */
public final class FooterBinding {

    public final RelativeLayout rootView;
    public final BottomNavigationView bottomNav;

    public FooterBinding(RelativeLayout rootView, RelativeLayout layoutHbAd, FrameLayout mainContent,
                         BottomNavigationView bottomNav, RelativeLayout layoutBottomNav) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
    }

}
