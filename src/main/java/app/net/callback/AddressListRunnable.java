/*
 * When run, turns a response bean's data into a list and passes it to a CharterCardListCallback.
 */
package app.net.callback;

import app.callback.CharterCardListCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.List;

public final class AddressListRunnable implements Runnable {
    public final ApiClient owner;
    public final CharterCardListCallback callback;
    public final UniversalBean bean;

    public AddressListRunnable(ApiClient owner, CharterCardListCallback callback, UniversalBean bean) {
        this.owner = owner;
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // Round-tripping data through JSON lets Gson rebuild it with the type
        // CharterCardListTypeToken names; null data parses back to a null list.
        List arrayList = (List) new Gson().fromJson(
                new Gson().toJson(bean.getData()),
                new CharterCardListTypeToken(owner).getType()
        );
        callback.onSuccess(arrayList);
    }
}
