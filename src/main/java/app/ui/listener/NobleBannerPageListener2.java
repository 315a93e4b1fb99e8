/*
 * Banner click handler for the noble screen: tapping a page other than the current one scrolls the
 * banner to it with animation and calls selectNoble with that position.
 */
package app.ui.listener;

import android.view.View;

import com.melvilia.toparcade.data.bean.NobleRechargeInfo;
import com.melvilia.toparcade.ui.activity.NobleActivity;
import com.zhpan.bannerview.BannerViewPager;

public final class NobleBannerPageListener2 implements BannerViewPager.OnPageClickListener {
    public final NobleActivity activity;

    public NobleBannerPageListener2(NobleActivity nobleActivity) {
        this.activity = nobleActivity;
    }

    @Override // com.zhpan.bannerview.BannerViewPager.OnPageClickListener
    public final void onPageClick(View view, int position) {
        BannerViewPager<NobleRechargeInfo> bannerViewNoble = activity.bannerViewNoble;
        // A tap on the page already shown does nothing, so selectNoble is not called again for it.
        if (position != bannerViewNoble.getCurrentItem()) {
            activity.bannerViewNoble.setCurrentItem(position, true);
            activity.selectNoble(position);
        }
    }
}
