/*
 * Rebuilds a response bean's data as a BeforeEntryRoomCheck and hands it to the callback's
 * onRoomEntered.
 */
package app.net.callback;

import app.callback.BeforeEntryRoomCallback;

import com.google.gson.Gson;
import com.melvilia.toparcade.data.bean.BeforeEntryRoomCheck;
import com.melvilia.toparcade.data.bean.UniversalBean;

public final class RoomCheckResultTask implements Runnable {

    public final BeforeEntryRoomCallback callback;

    public final UniversalBean bean;


    @Override
    public final void run() {
        // Shares its callback type with MachineDetailResultTask but reads getData() and calls
        // onRoomEntered instead of onMachineDetail.
        this.callback.onRoomEntered((BeforeEntryRoomCheck) new Gson().fromJson(new Gson().toJson(this.bean.getData()), BeforeEntryRoomCheck.class));
    }


    public RoomCheckResultTask(BeforeEntryRoomCallback beforeEntryRoomCallback2, UniversalBean universalBean2) {
        this.callback = beforeEntryRoomCallback2;
        this.bean = universalBean2;
    }
}
