/*
 * On click, passes the HotRecommendAdapter's item at index 2 to handleItemClick.
 */
package app.ui.adapter;

import android.view.View;

public final class ThirdItemClickListener implements View.OnClickListener {
    public final HotRecommendAdapter host;
    public ThirdItemClickListener(HotRecommendAdapter hotRecommendAdapter) {
        this.host = hotRecommendAdapter;
    }

    @Override
    public final void onClick(View view) {
        host.handleItemClick(host.items.get(2));
    }
}
