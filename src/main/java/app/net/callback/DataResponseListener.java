/*
 * Feeds one response to a UniversalMessageCallback. A non-200 responseCode goes straight to
 * onError. A parsed UniversalBean whose code is not 100 goes to BeanErrorCodeRunnable. A bean with
 * code 100 is passed whole to onSuccess. Every outcome is posted to client.mainHandler.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;

import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class DataResponseListener implements HttpClient.ResponseListener {

    public final ApiClient client;
    public final UniversalMessageCallback callback;

    public DataResponseListener(ApiClient client, UniversalMessageCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onResponse(int responseCode, String message, String response) {
        final ApiClient client = this.client;
        final UniversalMessageCallback callback = this.callback;

        if (200 != responseCode) {
            client.mainHandler.post(() -> callback.onError(responseCode));
            return;
        }
        final UniversalBean bean = (UniversalBean) ArcadeUtil.parseJson(response, UniversalBean.class);

        if (100 != bean.code) {
            // The whole bean goes to BeanErrorCodeRunnable here, while the transport failure above
            // passes only the number.
            client.mainHandler.post(new BeanErrorCodeRunnable(callback, bean));
            return;
        }
        client.mainHandler.post(() -> callback.onSuccess(bean));
    }
}
