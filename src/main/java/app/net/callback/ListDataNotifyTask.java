/*
 * Turns the list field of an accepted envelope into the typed list described by
 * NobleRechargeListToken and passes it to onSuccess.
 */
package app.net.callback;

import app.callback.NobleRechargeListCallback;

import com.google.gson.Gson;
import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ListDataNotifyTask implements Runnable {
    public ListDataNotifyTask(ApiClient apiClient, NobleRechargeListCallback nobleRechargeListCallback, UniversalBean universalBean) {
        this.manager = apiClient;
        this.listener = nobleRechargeListCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        ApiClient apiClient = this.manager;
        NobleRechargeListCallback nobleRechargeListCallback = this.listener;
        UniversalBean universalBean = this.bean;
        // This reads getList rather than getData. The JSON round trip rebuilds that list as the
        // type the token declares.
        nobleRechargeListCallback.onSuccess(new Gson().fromJson(new Gson().toJson(universalBean.getList()), new NobleRechargeListToken(apiClient).getType()));
    }

    public final ApiClient manager;
    public final NobleRechargeListCallback listener;
    public final UniversalBean bean;
}
