/*
 * Dispatches an HTTP response for a LotteryCompeteCallback by posting one of three tasks to the
 * owner's mainHandler: a result task, a server-error task or a request-failed task.
 */
package app.net.callback;

import app.callback.LotteryCompeteCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ApiResponseListener implements HttpClient.ResponseListener {
    public final ApiClient owner;
    public final LotteryCompeteCallback callback;

    public ApiResponseListener(ApiClient owner, LotteryCompeteCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(int statusCode, String code, String data) {
        if (200 == statusCode) {
            UniversalBean universalBean = (UniversalBean) app.util.ArcadeUtil.fromJson(data, UniversalBean.class);
            // Only body code 100 counts as success; any other code hands the whole bean to
            // ServerErrorTask.
            if (100 == universalBean.code) {
                // 成功
                owner.mainHandler.post(new LotteryCompeteRunnable(callback, universalBean));
            } else {
                owner.mainHandler.post(new ServerErrorTask(callback, universalBean));
            }
        } else {
            // A non-200 status skips parsing and passes the HTTP status as the error code.
            owner.mainHandler.post(new RequestFailedRunnable(callback, statusCode));
        }
    }
}
