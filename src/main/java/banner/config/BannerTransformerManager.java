/*
 * Keeps one replaceable page transformer inside a CompositePageTransformer. setPageTransformer
 * removes the previous one and adds an alpha-scale transformer when looping, a plain scale one
 * otherwise. getConfig creates the config lazily, and the configHolder initializer calls it during
 * construction.
 */
package banner.config;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import banner.transformer.AlphaScaleTransformer;
import banner.transformer.ScaleTransformer;

import java.util.Objects;

public class BannerTransformerManager {
    public BannerConfig config;
    public ViewPager2.PageTransformer pageTransformer;
    public MarginPageTransformer marginTransformer;

    public final CompositePageTransformer astPageTransformer = new CompositePageTransformer();

    public BannerConfig getConfig() {
        if (config == null) {
            config = new BannerConfig();
        }

        return config;
    }

    /**
     * Field initializers run in order during construction, so this call creates config before any
     * method can use it.
     */
    public final BannerConfigHolder configHolder = new BannerConfigHolder(getConfig());

    public void setPageTransformer(boolean canLoop, float scale) {
        // The old transformer is removed first so that repeated calls leave only one scale
        // transformer in the composite.
        if (this.pageTransformer != null) {
            this.astPageTransformer.removeTransformer(this.pageTransformer);
        }

        if (canLoop) {
            // This check passes because construction has already created config through getConfig.
            Objects.requireNonNull(config);
            this.pageTransformer = new AlphaScaleTransformer(0, scale, 0.0f, 1.0f, 0.0f);
        } else {
            this.pageTransformer = new ScaleTransformer(scale);
        }

        this.astPageTransformer.addTransformer(this.pageTransformer);
    }
}
