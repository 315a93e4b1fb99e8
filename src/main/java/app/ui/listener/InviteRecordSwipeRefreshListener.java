package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvilia.toparcade.ui.activity.InviteRecordActivity;

/**
 * @describe:  InviteRecordActivity SwipeRefreshListener
 */

public final class InviteRecordSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final InviteRecordActivity activity;

    public InviteRecordSwipeRefreshListener(InviteRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        InviteRecordActivity activity = this.activity;
        SmartRefreshLayout refreshLayout = activity.refreshLayout;
        // setNoMoreData(false) is applied to the SmartRefreshLayout before refresh(); keep this order when
        // changing the reload.
        refreshLayout.setNoMoreData(false);
        activity.loadInviteRecords();
    }
}
