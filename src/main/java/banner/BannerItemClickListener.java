package banner;

import android.view.View;

import banner.util.BannerUtils;

import com.zhpan.bannerview.BannerViewPager;

public class BannerItemClickListener implements View.OnClickListener {

    public final BannerAdapter adapter;
    /**
     * This is the raw adapter position, which can exceed the data size while looping.
     */
    public final int position;

    public BannerItemClickListener(BannerAdapter bannerAdapter, int position) {
        this.adapter = bannerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        BannerViewPager.OnPageClickListener listener = this.adapter.onItemClickListener;
        if (listener != null) {
            // Clicks are ignored while no listener is set; the listener gets BannerUtils.getRealPosition of the
            // position, not the raw position.
            listener.onPageClick(view, BannerUtils.getRealPosition(this.position, this.adapter.getRealCount()));
        }
    }
}
