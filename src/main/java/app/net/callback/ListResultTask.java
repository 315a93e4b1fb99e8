/*
 * Rebuilds a response bean's list as typed user labels and passes them to the callback.
 */
package app.net.callback;

import app.callback.UserLabelListCallback;

import com.google.gson.Gson;
import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.List;

public final class ListResultTask implements Runnable {

    public final ApiClient presenter;
    public final UserLabelListCallback callback;
    public final UniversalBean bean;


    @Override
    public final void run() {
        // Reads getList() rather than getData(), unlike the other list tasks here;
        // UserLabelListType supplies the generic type for Gson.
        this.callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(this.bean.getList()), new UserLabelListType(this.presenter).getType()));
    }


    public ListResultTask(ApiClient presenter2, UserLabelListCallback callback2, UniversalBean bean2) {
        this.presenter = presenter2;
        this.callback = callback2;
        this.bean = bean2;
    }
}
