/*
 * Delivers a successful address list reply, converting the bean's data into a list for the
 * AddressListCallback once ListResponseHandler posts it for code 100.
 */
package app.net.callback;

import app.callback.AddressListCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.List;

public final class ListCallbackRunnable implements Runnable {
    public final ApiClient apiClient;
    public final AddressListCallback callback;
    public final UniversalBean bean;

    public ListCallbackRunnable(ApiClient apiClient, AddressListCallback addressListCallback, UniversalBean universalBean) {
        this.apiClient = apiClient;
        this.callback = addressListCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        // AddressListType supplies the parameterized list type for Gson, since a raw List.class
        // would lose the element type. The result is cast to a raw List.
        this.callback.onSuccess((List) new Gson().fromJson(new Gson().toJsonTree(this.bean.getData()), new AddressListType(this.apiClient).getType()));
    }
}
