/*
 * Sends the HotRecommendAdapter's item at index 0 to handleItemClick whenever the view is clicked.
 */
package app.ui.adapter;

import android.view.View;

public final class FirstItemTapListener implements View.OnClickListener {
    public final HotRecommendAdapter host;

    public FirstItemTapListener(HotRecommendAdapter hotRecommendAdapter) {
        this.host = hotRecommendAdapter;
    }

    @Override
    public final void onClick(View view) {
        host.handleItemClick(host.items.get(0));
    }
}
