/*
 * Converts a successful reply into a list for MomentListCallback.onSuccess. Here apiClient is used
 * only to build the MomentListToken.
 */
package app.net.callback;

import app.callback.MomentListCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.List;

public final class ListResultRunnable implements Runnable {
    public final ApiClient apiClient;
    public final MomentListCallback callback;
    public final UniversalBean bean;

    public ListResultRunnable(ApiClient apiClient, MomentListCallback momentListCallback, UniversalBean universalBean) {
        this.apiClient = apiClient;
        this.callback = momentListCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        // The data goes through a JSON tree and is read back with the type that MomentListToken
        // supplies, so each element is bound to that token's element type.
        this.callback.onSuccess((List) new Gson().fromJson(new Gson().toJsonTree(this.bean.getData()), new MomentListToken(this.apiClient).getType()));
    }
}
