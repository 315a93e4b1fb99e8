/*
 * Turns the data field of an accepted envelope into the typed order list described by
 * OrderListType and passes it to onSuccess.
 */
package app.net.callback;

import app.callback.OrderDetailListCallback;

import com.google.gson.Gson;
import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ClassifyListNotifyTask implements Runnable {
    public ClassifyListNotifyTask(ApiClient apiClient, OrderDetailListCallback orderDetailListCallback, UniversalBean universalBean) {
        this.manager = apiClient;
        this.listener = orderDetailListCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        ApiClient apiClient = this.manager;
        OrderDetailListCallback orderDetailListCallback = this.listener;
        UniversalBean universalBean = this.bean;
        // Converting data to JSON and parsing it again with the OrderListType token rebuilds
        // whatever Gson produced for data as that declared list type.
        orderDetailListCallback.onSuccess(new Gson().fromJson(new Gson().toJson(universalBean.getData()), new OrderListType(apiClient).getType()));
    }

    public final ApiClient manager;
    public final OrderDetailListCallback listener;
    public final UniversalBean bean;
}
