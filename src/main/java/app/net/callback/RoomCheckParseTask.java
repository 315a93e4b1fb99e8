/*
 * Runnable that converts a bean's data into a BeforeEntryRoomCheck and passes it to onEntryChecked
 * rather than an onSuccess method.
 */
package app.net.callback;

import app.callback.BeforeEntryRoomCallback;

import com.melvilia.toparcade.data.bean.BeforeEntryRoomCheck;
import com.melvilia.toparcade.data.bean.UniversalBean;

public final class RoomCheckParseTask implements Runnable {
    public final UniversalBean bean;
    public final BeforeEntryRoomCallback callback;
    public RoomCheckParseTask(BeforeEntryRoomCallback callback,UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }
    @Override
    public final void run() {
        // The JSON round trip through Gson turns the bean's generic data into the typed check
        // result.
        callback.onEntryChecked(new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(bean.getData()), BeforeEntryRoomCheck.class));
    }
}
