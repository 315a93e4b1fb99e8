/*
 * On load-more, asks for the user's collage records at the activity's pageIndex with its PAGE_SIZE
 * and passes the layout and activity to a GroupTogetherRecordCallback, which handles the reply.
 * Page size comes from the PAGE_SIZE field, and this class does not advance pageIndex.
 */
package app.ui.listener;

import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.GroupTogetherRecordActivity;

/**
 * @describe:  GroupTogetherRecordActivity  LoadListener
 */

public final class GroupTogetherRecordLoadListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    public final GroupTogetherRecordActivity activity;

    public GroupTogetherRecordLoadListener(GroupTogetherRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        GroupTogetherRecordActivity activity = this.activity;
        activity.getTopArcadeRequest().listCollageRecords(SPUtil.getUserId(activity), activity.pageIndex, activity.PAGE_SIZE,
                new GroupTogetherRecordCallback(layout, activity));
    }
}
