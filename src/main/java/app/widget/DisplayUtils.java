/*
 * Converts dp to pixels using the system density, rounding to nearest; for example, 10 dp at
 * density 2.75 gives 28.
 */
package app.widget;

import android.content.res.Resources;

public class DisplayUtils {
    public static int dpToPx(float dp) {
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
