package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvilia.toparcade.ui.activity.GroupTogetherRecordActivity;

/**
 * @describe:  GroupTogetherRecordActivity SwipeRefreshListener
 */

public final class GroupTogetherRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GroupTogetherRecordActivity activity;

    public GroupTogetherRecordRefreshListener(GroupTogetherRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        GroupTogetherRecordActivity activity = this.activity;
        SmartRefreshLayout refreshLayout = activity.refreshLayout;
        // setNoMoreData(false) is applied to the SmartRefreshLayout before refresh(); keep this order when
        // changing the reload.
        refreshLayout.setNoMoreData(false);
        activity.loadRecords();
    }
}
