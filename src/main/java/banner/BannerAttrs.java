package banner;

/**
 * Styleable attribute ids of the banner view.
 */
public final class BannerAttrs {
    /**
     * An attribute's position in this array is its index in the TypedArray obtained with it.
     */
    public static final int[] attrIds = {2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704,
            2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712};
}
