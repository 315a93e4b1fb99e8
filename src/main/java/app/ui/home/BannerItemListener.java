/*
 * Forwards a tap on a banner page to the owning HomeFragment, passing only the page index and
 * ignoring the tapped View.
 */
package app.ui.home;

import com.melvilia.toparcade.ui.home.HomeFragment;
import android.view.View;
import com.zhpan.bannerview.BannerViewPager;

public final class BannerItemListener implements BannerViewPager.OnPageClickListener {
    public final HomeFragment this$0;

    public BannerItemListener(HomeFragment homeFragment) {
        this.this$0 = homeFragment;
    }

    @Override
    public final void onPageClick(View view, int i) {
        HomeFragment fragment = this.this$0;
        // The fragment's onBannerItemClick maps the position i to an item, so this listener holds
        // no banner data itself.
        fragment.onBannerItemClick(i);
    }
}
