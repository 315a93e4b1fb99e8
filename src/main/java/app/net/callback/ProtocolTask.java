/*
 * Runnable that converts a UniversalBean's data payload into a Protocol and passes it to
 * ProtocolCallback.onSuccess.
 */
package app.net.callback;

import app.callback.ProtocolCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.Protocol;
import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 传递数据给回调函数
 */
public final class ProtocolTask implements Runnable {
    public final ProtocolCallback callback;
    public final UniversalBean bean;

    public ProtocolTask(ProtocolCallback protocolCallback, UniversalBean universalBean) {
        this.callback = protocolCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        // Serializing getData() to a tree and binding it to Protocol maps the loose payload onto
        // that type's fields.
        this.callback.onSuccess(new Gson().fromJson(new Gson().toJsonTree(this.bean.getData()), Protocol.class));
    }
}
