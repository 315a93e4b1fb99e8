/*
 * On load-more, fetches invite records through the request object's generateInvitationCode call
 * with the user id and the activity's page index and size; the reply goes to an
 * InviteRecordLoadListener2 that holds the layout and activity.
 */
package app.ui.listener;

import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.InviteRecordActivity;

/**
 * @describe:  InviteRecordActivity  LoadListener
 */

public final class InviteRecordLoadListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    public final InviteRecordActivity activity;

    public InviteRecordLoadListener(InviteRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        InviteRecordActivity activity = this.activity;
        activity.getTopArcadeRequest().generateInvitationCode(SPUtil.getUserId(activity), activity.getPageIndex(), activity.getPageSize(),
                new InviteRecordLoadListener2(layout, activity));
    }
}
