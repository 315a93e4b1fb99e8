/*
 * Turns one response into a CheckUpdateCallback outcome in two stages. A responseCode other than
 * 200 is reported as it is. Otherwise the body is parsed into a UniversalBean, and its code must
 * be 100 before CheckUpdateRunnable receives the bean. All three outcomes are posted to
 * client.mainHandler.
 */
package app.net.callback;

import app.callback.CheckUpdateCallback;

import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class BasicResponseListener implements HttpClient.ResponseListener {

    public final ApiClient client;
    public final CheckUpdateCallback callback;

    public BasicResponseListener(ApiClient client, CheckUpdateCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onResponse(int responseCode, String message, String response) {
        final ApiClient client = this.client;
        final CheckUpdateCallback callback = this.callback;

        // Any code but 200 ends here, including the zero and negative failure codes HttpClient
        // reports.
        if (200 != responseCode) {
            client.mainHandler.post(() -> callback.onError(responseCode));
            return;
        }
        final UniversalBean bean = (UniversalBean) ArcadeUtil.parseJson(response, UniversalBean.class);

        // A non-100 inner code reports bean.code, not responseCode, which is 200 on this path.
        if (100 != bean.code) {
            client.mainHandler.post(() -> callback.onError(bean.code));
            return;
        }
        client.mainHandler.post(new CheckUpdateRunnable(callback, bean));
    }
}
