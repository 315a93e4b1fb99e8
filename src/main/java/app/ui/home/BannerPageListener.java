/*
 * Routes banner page taps to HomeFragment.onBannerItemClick by page index, with the same behavior
 * as BannerItemListener.
 */
package app.ui.home;

import com.melvilia.toparcade.ui.home.HomeFragment;
import android.view.View;
import com.zhpan.bannerview.BannerViewPager;

public final class BannerPageListener implements BannerViewPager.OnPageClickListener {
    public final HomeFragment this$0;

    public BannerPageListener(HomeFragment homeFragment) {
        this.this$0 = homeFragment;
    }

    @Override
    public final void onPageClick(View view, int i) {
        HomeFragment fragment = this.this$0;
        // The View argument is unused, so only the position i reaches the fragment.
        fragment.onBannerItemClick(i);
    }
}
