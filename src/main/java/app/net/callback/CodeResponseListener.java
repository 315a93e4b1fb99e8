/*
 * Drives a PersonalGrowthCallback from one response, wrapping each outcome in its own task. A
 * non-200 responseCode goes into ErrorCodeTask, and a parsed UniversalBean whose code is not 100
 * goes into ErrorCodeDeliver. A bean with code 100 goes into PersonalGrowthTask. Each task is
 * posted to client.mainHandler.
 */
package app.net.callback;

import app.callback.PersonalGrowthCallback;

import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class CodeResponseListener implements HttpClient.ResponseListener {

    public final ApiClient client;
    public final PersonalGrowthCallback callback;

    public CodeResponseListener(ApiClient client, PersonalGrowthCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onResponse(int responseCode, String message, String response) {
        final ApiClient client = this.client;
        final PersonalGrowthCallback callback = this.callback;

        if (200 != responseCode) {
            client.mainHandler.post(new ErrorCodeTask(callback, responseCode));
            return;
        }
        final UniversalBean bean = (UniversalBean) ArcadeUtil.parseJson(response, UniversalBean.class);

        if (100 != bean.code) {
            // ErrorCodeDeliver receives the whole bean rather than only its code, so it can read
            // more than the code.
            client.mainHandler.post(new ErrorCodeDeliver(callback, bean));
            return;
        }
        client.mainHandler.post(new PersonalGrowthTask(callback, bean));
    }
}
