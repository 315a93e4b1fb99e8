/*
 * Holds one final reference to the BannerConfig passed in.
 */
package banner.config;

public class BannerConfigHolder {
    public final BannerConfig config;

    public BannerConfigHolder(BannerConfig bannerConfig) {
        this.config = bannerConfig;
    }
}
