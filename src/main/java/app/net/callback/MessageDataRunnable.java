/*
 * Delivers a successful reply to a MessageDataCallback as a MessageData object built from the
 * bean's data.
 */
package app.net.callback;

import app.callback.MessageDataCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.MessageData;
import com.melvilia.toparcade.data.bean.UniversalBean;

public final class MessageDataRunnable implements Runnable {
    public final MessageDataCallback callback;
    public final UniversalBean bean;

    public MessageDataRunnable(MessageDataCallback messageDataCallback, UniversalBean universalBean) {
        this.callback = messageDataCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        // Round-tripping through a JSON tree lets Gson map the generic value from getData() onto
        // MessageData's fields.
        this.callback.onSuccess(new Gson().fromJson(new Gson().toJsonTree(this.bean.getData()), MessageData.class));
    }
}
