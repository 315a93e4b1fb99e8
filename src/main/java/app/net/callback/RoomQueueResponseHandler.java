/*
 * Routes room-queue responses to a RoomQueueCallback. Every branch posts a named Runnable to
 * host.mainHandler instead of a lambda, one task per outcome.
 */
package app.net.callback;

import app.callback.RoomQueueCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 解析网络返回值
 */
public final class RoomQueueResponseHandler implements HttpClient.ResponseListener {
    public final RoomQueueCallback callback;
    public final ApiClient host;

    public RoomQueueResponseHandler(ApiClient apiClient, RoomQueueCallback roomQueueCallback) {
        this.host = apiClient;
        this.callback = roomQueueCallback;
    }

    @Override
    public final void onResponse(int code, String errMsg, String json) {
        // RoomQueueTask handles a 200 with body code 100. RoomQueueErrorTask gets the whole bean
        // for any other body code. RequestFailDeliver gets only the HTTP status for a non-200
        // reply, e.g. 500.
        if (200 == code) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(json, UniversalBean.class);
            if (100 == universalBean.code) {
                this.host.mainHandler.post(new RoomQueueTask(this.callback, universalBean));
            } else {
                this.host.mainHandler.post(new RoomQueueErrorTask(this.callback, universalBean));
            }
        } else {
            this.host.mainHandler.post(new RequestFailDeliver(this.callback, code));
        }
    }
}
