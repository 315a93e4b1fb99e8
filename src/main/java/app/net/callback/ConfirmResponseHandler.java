/*
 * Delivers moment-list responses to a MomentListCallback on host.mainHandler. Unlike the error
 * lambdas, the success task DataListResultTask also receives host along with the callback and the
 * parsed bean.
 */
package app.net.callback;

import app.callback.MomentListCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 解析网络返回值
 */
public final class ConfirmResponseHandler implements HttpClient.ResponseListener {
    public final MomentListCallback callback;
    public final ApiClient host;

    public ConfirmResponseHandler(ApiClient apiClient, MomentListCallback momentListCallback) {
        this.host = apiClient;
        this.callback = momentListCallback;
    }

    @Override
    public final void onResponse(int code, String errMsg, String json) {
        // A 200 with body code 100 builds the list task. A 200 with any other body code reports
        // that code. A non-200 status reports the status, so callers cannot tell the two error
        // kinds apart by source.
        if (200 == code) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(json, UniversalBean.class);
            if (100 == universalBean.code) {
                this.host.mainHandler.post(new DataListResultTask(this.host, this.callback, universalBean));
            } else {
                this.host.mainHandler.post(() -> ConfirmResponseHandler.this.callback.onError(universalBean.code));
            }
        } else {
            this.host.mainHandler.post(() -> ConfirmResponseHandler.this.callback.onError(code));
        }
    }
}
