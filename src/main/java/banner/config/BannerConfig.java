/*
 * A mutable banner settings object whose public fields callers read and write directly; the
 * constructor sets the starting values.
 */
package banner.config;

import banner.indicator.IndicatorOptions;
import banner.util.BannerUtils;

public class BannerConfig {
    public boolean canLoop;
    public int interval;

    public boolean autoPlay;
    public int currentItem;
    public int pageMargin;
    public float scaleFactor;

    public int pageIndex;

    public int indicatorStyle;
    public int indicatorGravity;
    public int indicatorMargin;

    public int scrollStartX;
    public int scrollEndX;

    /**
     * This field is final, so each config keeps the one IndicatorOptions created in its
     * constructor.
     */
    public final IndicatorOptions indicatorHelper;

    public BannerConfig() {
        this.canLoop = false;
        this.interval = 0;

        this.currentItem = 0;
        this.scaleFactor = 0.85f;
        this.pageMargin = 0;
        this.pageIndex = 0;
        this.indicatorHelper = new IndicatorOptions();
        // This is converted from 20 dp when the config is constructed, so its pixel value depends
        // on the screen density at that moment.
        this.indicatorMargin = BannerUtils.dp2px(20.0f);
        this.scrollStartX = -1000;
        this.scrollEndX = -1000;
    }
}
