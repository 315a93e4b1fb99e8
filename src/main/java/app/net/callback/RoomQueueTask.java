/*
 * Runnable that converts a UniversalBean's data payload into a RoomQueueInfo and passes it to
 * RoomQueueCallback.onSuccess.
 */
package app.net.callback;

import app.callback.RoomQueueCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.RoomQueueInfo;
import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 传递数据给回调函数
 */
public final class RoomQueueTask implements Runnable {
    public final RoomQueueCallback callback;
    public final UniversalBean bean;

    public RoomQueueTask(RoomQueueCallback roomQueueCallback, UniversalBean universalBean) {
        this.callback = roomQueueCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        // The payload is serialized to a Gson tree and then bound to RoomQueueInfo's fields.
        this.callback.onSuccess(new Gson().fromJson(new Gson().toJsonTree(this.bean.getData()), RoomQueueInfo.class));
    }
}
