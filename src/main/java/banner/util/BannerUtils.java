package banner.util;

import android.content.res.Resources;

public class BannerUtils {
    /**
     * Pixels for a length in dp, rounded.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The index in the data list of a (possibly looping) page position, e.g. page 7 of 3 items is 1.
     */
    public static int getRealPosition(int position, int pageSize) {
        return pageSize == 0 ? 0 : (position % pageSize + pageSize) % pageSize;
    }
}
