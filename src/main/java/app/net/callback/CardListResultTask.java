/*
 * Converts a response bean's data into a typed list of event details for the callback;
 * CardListResponseHandler posts it to the main handler when the server code is 100.
 */
package app.net.callback;

import app.callback.EventDetailListCallback;

import com.google.gson.Gson;
import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.List;

public final class CardListResultTask implements Runnable {

    public final ApiClient presenter;
    public final EventDetailListCallback callback;
    public final UniversalBean bean;


    @Override
    public final void run() {
        // EventDetailListToken supplies the generic List type so Gson builds typed elements.
        this.callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(this.bean.getData()), new EventDetailListToken(this.presenter).getType()));
    }


    public CardListResultTask(ApiClient presenter2, EventDetailListCallback callback2, UniversalBean bean2) {
        this.presenter = presenter2;
        this.callback = callback2;
        this.bean = bean2;
    }
}
