/*
 * Routes one response to a MessageInfoListCallback. A non-200 responseCode or a null parse result
 * goes to onError. Any other bean is passed with the client to DailyMissionListDeliver. Each
 * outcome is posted to client.mainHandler.
 */
package app.net.callback;

import app.callback.MessageInfoListCallback;

import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ProfileResponseListener implements HttpClient.ResponseListener {
    public final ApiClient client;
    public final MessageInfoListCallback callback;
    public ProfileResponseListener(ApiClient client,MessageInfoListCallback callback) {
        this.client=client;
        this.callback=callback;
    }
    @Override
    public final void onResponse(int responseCode,String message,String response) {
        final ApiClient client =this.client;
        final MessageInfoListCallback callback =this.callback;
        if (200!=responseCode) {
            client.mainHandler.post(() -> callback.onError(responseCode));
            return;
        }
        final UniversalBean bean=(UniversalBean) ArcadeUtil.parseJson(response, UniversalBean.class);
        // A null bean is reported with responseCode, which is 200 on this path.
        if(null==bean) {
            client.mainHandler.post(() -> callback.onError(responseCode));return;
        }
        // No inner code is checked here, so a bean with any code, 100 or not, goes to
        // DailyMissionListDeliver.
        client.mainHandler.post(new DailyMissionListDeliver(client,callback,bean));
    }
}
