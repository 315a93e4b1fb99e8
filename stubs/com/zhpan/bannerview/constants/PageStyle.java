// Stand-in for BannerViewPager 3.x (not served): the page styles a banner can show.
package com.zhpan.bannerview.constants;

public interface PageStyle {
    int NORMAL = 0;
    int MULTI_PAGE_OVERLAP = 4;
    int MULTI_PAGE_SCALE = 8;
}
