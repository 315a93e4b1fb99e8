/*
 * Rebuilds the switch-room list from a machine classification bean, then toggles the right-hand
 * room panel. The bean's machine data is sorted by MachineListDataHelper and filtered to the
 * details whose mtypeCode matches the activity's current machine detail. The result goes into the
 * activity's machineDetailList, which is handed to the SwitchRoomAdapter and redrawn. The panel
 * size is 45 dp per room, capped at eight rooms, and ExpandAnimLeftRight applies it.
 */
package app.ui.listener;

import android.content.Context;

import com.melvilia.toparcade.data.bean.MachineClassification;
import com.melvilia.toparcade.data.bean.MachineClassificationBean;
import com.melvilia.toparcade.tools.ExpandAnimLeftRight;
import com.melvilia.toparcade.tools.MachineListDataHelper;
import com.melvilia.toparcade.tools.ScreenMeasureTool;
import com.melvilia.toparcade.ui.activity.ArcadeActivity;

import app.binding.LiveRoomBinding;
import app.ui.adapter.SwitchRoomAdapter;

import java.util.List;

public final class ArcadeRoomListUpdateRunnable implements Runnable {
    public final MachineClassificationBean machine;
    public final ArcadeActivity activity;

    public ArcadeRoomListUpdateRunnable(MachineClassificationBean machine, ArcadeActivity activity) {
        this.machine = machine;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MachineClassificationBean machine = this.machine;
        ArcadeActivity this$0 = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null bean fails here with a NullPointerException, before the shared list is cleared.
        kotlin.jvm.internal.Intrinsics.checkNotNull(machine);
        List<Object> list = MachineListDataHelper.sortData(machine.getMachineDatas());
        MachineClassification.MachineDetail machineDetail = this$0.getMachineDetail();
        if (machineDetail == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mMachineDetail");
            throw null;
        }
        // Only entries with this same type code pass the filter below.
        int mtypeCode = machineDetail.getMtypeCode();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "list");
        // Clearing first means a repeat run replaces the earlier rooms instead of appending to
        // them. The adapter is then given this same list object.
        this$0.machineDetailList.clear();
        for (Object obj : list) {
            // Sorted data is typed as Object and can hold entries that are not MachineDetail;
            // those entries are skipped.
            if (obj instanceof MachineClassification.MachineDetail) {
                MachineClassification.MachineDetail machineDetail2 = (MachineClassification.MachineDetail) obj;
                if (machineDetail2.getMtypeCode() == mtypeCode) {
                    this$0.machineDetailList.add(machineDetail2);
                }
            }
        }
        SwitchRoomAdapter switchRoomAdapter = this$0.mSwitchRoomAdapter;
        if (switchRoomAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSwitchRoomAdapter");
            throw null;
        }
        List<MachineClassification.MachineDetail> machineDetails = this$0.machineDetailList;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(machineDetails, "machineDetails");
        switchRoomAdapter.setDetails(machineDetails);
        // notifyDataSetChanged redraws every row, because the whole list may have been replaced.
        switchRoomAdapter.notifyDataSetChanged();
        // The row count used for the panel size is capped at 8. For example, 12 rooms give 8 × 45
        // = 360 dp, 3 rooms give 135 dp, and an empty list gives 0 dp.
        int i = 8;
        int size = this$0.machineDetailList.size();
        if (size <= 8) {
            i = size;
        }
        // context and binding must both be bound, or this throws.
        Context context = this$0.context;
        if (context != null) {
            LiveRoomBinding liveRoomBinding = this$0.binding;
            if (liveRoomBinding != null) {
                // The size is converted from dp to pixels before the animation is built on the
                // right recycler view and the room-count view. Boolean.FALSE and 1 are passed as
                // they stand.
                ExpandAnimLeftRight.newInstance(context, liveRoomBinding.rightRecyclerView, liveRoomBinding.tvRoomManageNum, ScreenMeasureTool.dp2Px(i * 45), Boolean.FALSE, 1).toggle();
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }
}
