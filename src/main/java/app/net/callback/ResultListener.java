/*
 * Routes one response to a DailyMissionListCallback through three task types. A non-200
 * responseCode goes to RequestFailedCallbackRunnable. A parsed UniversalBean whose code is not 100
 * goes to BeanErrorTask. A bean with code 100 goes to DailyMissionListTask. Each task is posted to
 * client.mainHandler.
 */
package app.net.callback;

import app.callback.DailyMissionListCallback;

import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ResultListener implements HttpClient.ResponseListener {

    public final ApiClient client;
    public final DailyMissionListCallback callback;

    public ResultListener(ApiClient client,DailyMissionListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onResponse(int responseCode, String message, String response) {
        final ApiClient client = this.client;
        final DailyMissionListCallback callback = this.callback;

        if (200 != responseCode) {
            // Only the number is passed here, because no body has been parsed yet.
            client.mainHandler.post(new RequestFailedCallbackRunnable(callback, responseCode));
            return;
        }
        final UniversalBean bean = (UniversalBean) ArcadeUtil.parseJson(response, UniversalBean.class);

        // A non-100 inner code passes the whole bean to BeanErrorTask, and success goes to
        // DailyMissionListTask together with the client.
        if (100 != bean.code) {
            client.mainHandler.post(new BeanErrorTask(callback, bean));
            return;
        }
        client.mainHandler.post(new DailyMissionListTask(client,callback,bean));
    }
}
