/*
 * Measures HomeFragment's headline TextView and stores an estimated character capacity in
 * headlineCharCount. A width read before layout is 0, which gives a stored count of 3.
 */
package app.ui.home;

import com.melvilia.toparcade.ui.home.HomeFragment;
import android.widget.TextView;

import com.melvilia.toparcade.tools.Logger;

public final class HeadlineWidthTask implements Runnable {
    public final HomeFragment this$0;

    public HeadlineWidthTask(HomeFragment homeFragment) {
        this.this$0 = homeFragment;
    }

    @Override
    public final void run() {
        HomeFragment fragment = this.this$0;
        TextView headline = fragment.tvHeadline;
        float width = headline.getWidth();
        TextView headlineView = fragment.tvHeadline;
        // number of characters that fit into the headline's width
        float count = width / headlineView.getTextSize();
        // Rounds up and adds 3. For example, a width of 300 px and a text size of 40 px gives 7.5,
        // then 8, so 11 is stored; the log shows the unrounded 7.5.
        fragment.headlineCharCount = (int) Math.ceil(count) + 3;
        Logger.d("tvHeadline count = " + count);
    }
}
