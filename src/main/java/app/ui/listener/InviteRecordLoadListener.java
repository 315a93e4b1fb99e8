package app.ui.listener;

import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.InviteRecordActivity;

/**
 * @describe:  InviteRecordActivity  LoadListener
 */

public final class InviteRecordLoadListener implements b.g.a.a.i.a_2 {
    public final InviteRecordActivity activity;

    public InviteRecordLoadListener(InviteRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(b.g.a.a.c.j layout) {
        InviteRecordActivity activity = this.activity;
        // Requests activity.page with activity.pageSize as they stand; this listener never changes
        // them.
        activity.getRequestApi().requestInviteRecord(SPUtil.getUserId(activity), activity.page, activity.pageSize,
                new InviteRecordCallback(layout, activity));
    }
}
