// Stand-in for BannerViewPager 3.x (not served): a banner page's holder; the app tree's banner.BannerViewHolder is its base.
package com.zhpan.bannerview;

import android.view.View;

import banner.BannerViewHolder;

public class BaseViewHolder<T> extends BannerViewHolder<T> {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
