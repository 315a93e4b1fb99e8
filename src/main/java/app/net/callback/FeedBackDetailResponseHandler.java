/*
 * Routes feedback-detail responses to a FeedBackDetailCallback. Each outcome is posted to
 * host.mainHandler, and the successful bean is handed to FeedBackDetailDeliver for conversion.
 */
package app.net.callback;

import app.callback.FeedBackDetailCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 解析网络返回值
 */
public final class FeedBackDetailResponseHandler implements HttpClient.ResponseListener {
    public final FeedBackDetailCallback callback;
    public final ApiClient host;

    public FeedBackDetailResponseHandler(ApiClient apiClient, FeedBackDetailCallback feedBackDetailCallback) {
        this.host = apiClient;
        this.callback = feedBackDetailCallback;
    }

    @Override
    public final void onResponse(int code, String errMsg, String json) {
        // Success needs both HTTP 200 and body code 100. A 200 with another body code reports that
        // code through onError. A non-200 reply reports the status, e.g. 502.
        if (200 == code) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(json, UniversalBean.class);
            if (100 == universalBean.code) {
                this.host.mainHandler.post(new FeedBackDetailDeliver(this.callback, universalBean));
            } else {
                this.host.mainHandler.post(() -> FeedBackDetailResponseHandler.this.callback.onError(universalBean.code));
            }
        } else {
            this.host.mainHandler.post(() -> FeedBackDetailResponseHandler.this.callback.onError(code));
        }
    }
}
