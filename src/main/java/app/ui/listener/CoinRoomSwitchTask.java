/*
 * Runnable that rebuilds the coin activity's room-switch list from a classification bean and opens
 * the panel. It sorts the bean's machine data, keeps only MachineDetail entries whose type code
 * matches the current machine's, pushes that list into the SwitchRoomAdapter, then toggles a
 * horizontal expand animation whose width follows the list length.
 */
package app.ui.listener;

import app.ui.adapter.SwitchRoomAdapter;

import com.melvilia.toparcade.data.bean.MachineClassification;
import com.melvilia.toparcade.data.bean.MachineClassificationBean;
import com.melvilia.toparcade.tools.ExpandAnimLeftRight;
import com.melvilia.toparcade.tools.MachineListDataHelper;
import com.melvilia.toparcade.tools.ScreenMeasureTool;
import com.melvilia.toparcade.ui.activity.CoinActivity;

import java.util.List;

public final class CoinRoomSwitchTask implements Runnable {
    public final MachineClassificationBean classification;
    public final CoinActivity activity;

    public CoinRoomSwitchTask(MachineClassificationBean machineClassificationBean, CoinActivity coinActivity) {
        this.classification = machineClassificationBean;
        this.activity = coinActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MachineClassificationBean machineClassificationBean = this.classification;
        CoinActivity coinActivity = this.activity;
        // sortData returns a list of plain Objects, so the loop below must check each item's type;
        // entries that are not MachineDetail are dropped.
        List<Object> sortData = MachineListDataHelper.sortData(machineClassificationBean.getMachineDatas());
        int mtypeCode = coinActivity.getMachineDetail().getMtypeCode();
        // Cleared before filling so that repeated runs do not pile entries from an earlier switch
        // onto the new list.
        coinActivity.machineDetailList.clear();
        // keep only machines of the same type as the current one
        for (Object item : sortData) {
            if (item instanceof MachineClassification.MachineDetail) {
                MachineClassification.MachineDetail detail = (MachineClassification.MachineDetail) item;
                if (detail.getMtypeCode() == mtypeCode) {
                    coinActivity.machineDetailList.add(detail);
                }
            }
        }

        SwitchRoomAdapter switchRoomAdapter = coinActivity.mSwitchRoomAdapter;
        List<MachineClassification.MachineDetail> list = coinActivity.machineDetailList;
        switchRoomAdapter.setDetails(list);
        switchRoomAdapter.notifyDataSetChanged();
        // Width is capped at six rows of 45 dp: 3 matches give 135 dp, 10 matches still give 270
        // dp.
        int size = coinActivity.machineDetailList.size();
        if (coinActivity.machineDetailList.size() > 6) {
            size = 6;
        }
        // The dp width is converted to pixels before reaching the animation; with zero matches the
        // width passed is 0.
        ExpandAnimLeftRight.newInstance(coinActivity.context, coinActivity.rvSwitchRoom, coinActivity.tvSwitchRoom, ScreenMeasureTool.dp2Px(size * 45), Boolean.FALSE, 0).toggle();
    }
}
