/*
 * Rebuilds a response bean's data as a typed moment list and passes it to the callback's
 * onSuccess.
 */
package app.net.callback;

import app.callback.MomentListCallback;

import com.google.gson.Gson;
import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.List;

public final class DataListResultTask implements Runnable {

    public final ApiClient presenter;
    public final MomentListCallback callback;
    public final UniversalBean bean;


    @Override
    public final void run() {
        // MomentListToken2 gives the List element type; the presenter is only passed to that
        // token's constructor.
        this.callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(this.bean.getData()), new MomentListToken2(this.presenter).getType()));
    }


    public DataListResultTask(ApiClient presenter2, MomentListCallback callback2, UniversalBean bean2) {
        this.presenter = presenter2;
        this.callback = callback2;
        this.bean = bean2;
    }
}
