/*
 * Routes one response to an ExchangeLotteryCallback. A non-200 responseCode and a body that parses
 * to null both go to onError. A bean whose code is not 100 goes to PlainErrorDeliver. A bean with
 * code 100 goes to ExchangeLotteryTask. Each outcome is posted to client.mainHandler.
 */
package app.net.callback;

import app.callback.ExchangeLotteryCallback;

import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ObjectResponseListener implements HttpClient.ResponseListener {

    public final ApiClient client;
    public final ExchangeLotteryCallback callback;

    public ObjectResponseListener(ApiClient client, ExchangeLotteryCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onResponse(int responseCode, String message, String response) {
        final ApiClient client = this.client;
        final ExchangeLotteryCallback callback = this.callback;

        if (200 != responseCode) {
            client.mainHandler.post(() -> callback.onError(responseCode));
            return;
        }
        final UniversalBean bean = (UniversalBean) ArcadeUtil.parseJson(response, UniversalBean.class);
        if (null == bean) {
            // A null bean is reported with responseCode, which can only be 200 on this path.
            client.mainHandler.post(() -> callback.onError(responseCode));
            return;
        }

        if (100 != bean.code) {
            // The null check above guarantees that PlainErrorDeliver and ExchangeLotteryTask
            // always get a non-null bean.
            client.mainHandler.post(new PlainErrorDeliver(callback, bean));
            return;
        }
        client.mainHandler.post(new ExchangeLotteryTask(callback, bean));
    }
}
