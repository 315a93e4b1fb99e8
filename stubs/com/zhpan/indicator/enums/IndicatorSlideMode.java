// Stand-in for BannerViewPager 3.x's indicator (not served): how the checked slider moves between pages.
package com.zhpan.indicator.enums;

public interface IndicatorSlideMode {
    int NORMAL = 0;
    int SMOOTH = 2;
}
