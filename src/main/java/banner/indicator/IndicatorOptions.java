package banner.indicator;

/**
 * How the page indicator under the banner looks.
 */
public class IndicatorOptions {
    /**
     * IndicatorSlideMode: 0 jumps to the selected page, 2 slides smoothly.
     */
    public int slideMode;
    public int normalSliderColor = 0x80FFFFFF;
    public int checkedSliderColor = 0xFFFFFFFF;
}
