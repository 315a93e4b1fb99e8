/*
 * On click, hands the HotRecommendAdapter's item at index 1 of its items list to handleItemClick.
 */
package app.ui.adapter;

import android.view.View;

public final class FifthItemClickListener implements View.OnClickListener {
    public final HotRecommendAdapter host;
    public FifthItemClickListener(HotRecommendAdapter hotRecommendAdapter) {
        this.host = hotRecommendAdapter;
    }

    @Override
    public final void onClick(View view) {
        host.handleItemClick(host.items.get(1));
    }
}
