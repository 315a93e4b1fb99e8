/*
 * Handles invite responses for an InviteCallback. It parses the body, and on HTTP 200 with body
 * code 100 it posts InviteParseTask with the bean to host.mainHandler.
 */
package app.net.callback;

import app.callback.InviteCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 解析网络返回值
 */
public final class ErrorAwareResponseHandler implements HttpClient.ResponseListener {
    public final InviteCallback callback;
    public final ApiClient host;

    public ErrorAwareResponseHandler(ApiClient apiClient, InviteCallback inviteCallback) {
        this.host = apiClient;
        this.callback = inviteCallback;
    }

    @Override
    public final void onResponse(int code, String errMsg, String json) {
        // Every other result becomes onError with one number. For a 200 reply that number is the
        // bean's own code. For any other reply it is the HTTP status.
        if (200 == code) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(json, UniversalBean.class);
            if (100 == universalBean.code) {
                this.host.mainHandler.post(new InviteParseTask(this.callback, universalBean));
            } else {
                this.host.mainHandler.post(() -> ErrorAwareResponseHandler.this.callback.onError(universalBean.code));
            }
        } else {
            this.host.mainHandler.post(() -> ErrorAwareResponseHandler.this.callback.onError(code));
        }
    }
}
