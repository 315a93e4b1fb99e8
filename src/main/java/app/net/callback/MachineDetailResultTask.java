/*
 * Extracts the machine details from a response bean and delivers them to a before-entry room
 * callback.
 */
package app.net.callback;

import app.callback.BeforeEntryRoomCallback;

import com.google.gson.Gson;
import com.melvilia.toparcade.data.bean.MachineClassification.MachineDetail;
import com.melvilia.toparcade.data.bean.UniversalBean;

public final class MachineDetailResultTask implements Runnable {

    public final BeforeEntryRoomCallback callback;

    public final UniversalBean bean;


    @Override
    public final void run() {
        // Uses getMachineInfo(), not getData(), and calls onMachineDetail; the JSON round trip
        // turns that untyped object into a MachineDetail.
        this.callback.onMachineDetail((MachineDetail) new Gson().fromJson(new Gson().toJson(this.bean.getMachineInfo()), MachineDetail.class));
    }


    public MachineDetailResultTask(BeforeEntryRoomCallback beforeEntryRoomCallback2, UniversalBean universalBean2) {
        this.callback = beforeEntryRoomCallback2;
        this.bean = universalBean2;
    }
}
