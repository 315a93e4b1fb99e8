/*
 * Routes one response to a HeadlineListCallback. A non-200 responseCode goes straight to onError.
 * A parsed UniversalBean whose code is not 100 goes to CodeOnlyRunnable. A bean with code 100 goes
 * with the client to HeadlineListDeliver. Each outcome is posted to client.mainHandler.
 */
package app.net.callback;

import app.callback.HeadlineListCallback;

import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class RoomResponseListener implements HttpClient.ResponseListener {

    public final ApiClient client;
    public final HeadlineListCallback callback;

    public RoomResponseListener(ApiClient client, HeadlineListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onResponse(int responseCode, String message, String response) {
        final ApiClient client = this.client;
        final HeadlineListCallback callback = this.callback;

        if (200 != responseCode) {
            client.mainHandler.post(() -> callback.onError(responseCode));
            return;
        }
        final UniversalBean bean = (UniversalBean) ArcadeUtil.parseJson(response, UniversalBean.class);

        if (100 != bean.code) {
            // CodeOnlyRunnable receives the whole bean even on this error path.
            client.mainHandler.post(new CodeOnlyRunnable(callback, bean));
            return;
        }
        client.mainHandler.post(new HeadlineListDeliver(client, callback, bean));
    }
}
