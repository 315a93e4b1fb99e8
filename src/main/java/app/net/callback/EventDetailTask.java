/*
 * Runnable that converts a UniversalBean's data payload into an EventDetail and passes it to
 * EventDetailCallback.onSuccess.
 */
package app.net.callback;

import app.callback.EventDetailCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.EventDetail;
import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 传递数据给回调函数
 */
public final class EventDetailTask implements Runnable {
    public final EventDetailCallback callback;
    public final UniversalBean bean;

    public EventDetailTask(EventDetailCallback eventDetailCallback, UniversalBean universalBean) {
        this.callback = eventDetailCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        // Serializing getData() to a tree and binding it to EventDetail maps the payload onto
        // typed fields.
        this.callback.onSuccess(new Gson().fromJson(new Gson().toJsonTree(this.bean.getData()), EventDetail.class));
    }
}
