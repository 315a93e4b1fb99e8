/*
 * Delivers event-detail responses to an EventDetailCallback on host.mainHandler. Only an HTTP 200
 * with body code 100 reaches EventDetailTask, which converts the bean's data into an EventDetail.
 */
package app.net.callback;

import app.callback.EventDetailCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 解析网络返回值
 */
public final class EventDetailResponseHandler implements HttpClient.ResponseListener {
    public final EventDetailCallback callback;
    public final ApiClient host;

    public EventDetailResponseHandler(ApiClient apiClient, EventDetailCallback eventDetailCallback) {
        this.host = apiClient;
        this.callback = eventDetailCallback;
    }

    @Override
    public final void onResponse(int code, String errMsg, String json) {
        // The error path reuses onError for both layers. A body code other than 100 is passed as
        // is, and a non-200 reply passes the HTTP status instead.
        if (200 == code) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(json, UniversalBean.class);
            if (100 == universalBean.code) {
                this.host.mainHandler.post(new EventDetailTask(this.callback, universalBean));
            } else {
                this.host.mainHandler.post(() -> EventDetailResponseHandler.this.callback.onError(universalBean.code));
            }
        } else {
            this.host.mainHandler.post(() -> EventDetailResponseHandler.this.callback.onError(code));
        }
    }
}
