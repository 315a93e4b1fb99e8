package refresh.layout;

import android.view.View;

import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;

/**
 * Tells the refresh layout whether its content is at the top or at the bottom.
 */
public interface ScrollChecker extends ScrollBoundaryDecider {
    boolean isAtTop(View content);

    boolean isAtBottom(View content);

    @Override
    default boolean canRefresh(View content) {
        return isAtTop(content);
    }

    @Override
    default boolean canLoadMore(View content) {
        return isAtBottom(content);
    }
}
