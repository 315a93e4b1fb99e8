package app.ui.listener;

import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.GroupTogetherRecordActivity;

/**
 * @describe:  GroupTogetherRecordActivity  LoadListener
 */

public final class GroupTogetherRecordLoadListener implements b.g.a.a.i.a_2 {
    public final GroupTogetherRecordActivity activity;

    public GroupTogetherRecordLoadListener(GroupTogetherRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(b.g.a.a.c.j layout) {
        GroupTogetherRecordActivity activity = this.activity;
        // Requests activity.page with activity.pageSize as they stand; this listener never changes
        // them and passes the layout to the callback.
        activity.getRequestApi().requestGroupTogetherRecord(SPUtil.getUserId(activity), activity.page, activity.pageSize,
                new GroupTogetherRecordCallback(layout, activity));
    }
}
