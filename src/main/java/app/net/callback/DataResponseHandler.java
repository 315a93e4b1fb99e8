/*
 * Routes followed-info responses to a FollowedInfoCallback. All branches are posted to
 * host.mainHandler. Only body code 100 on an HTTP 200 reaches FollowedInfoRunnable, which receives
 * the parsed bean.
 */
package app.net.callback;

import app.callback.FollowedInfoCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 解析网络返回值
 */
public final class DataResponseHandler implements HttpClient.ResponseListener {
    public final FollowedInfoCallback callback;
    public final ApiClient host;

    public DataResponseHandler(ApiClient apiClient, FollowedInfoCallback followedInfoCallback) {
        this.host = apiClient;
        this.callback = followedInfoCallback;
    }

    @Override
    public final void onResponse(int code, String errMsg, String json) {
        // Errors are flattened to one int. On a 200 reply, e.g. a body code of 3, onError gets 3.
        // On a failed status, e.g. 404, onError gets 404.
        if (200 == code) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(json, UniversalBean.class);
            if (100 == universalBean.code) {
                this.host.mainHandler.post(new FollowedInfoRunnable(this.callback, universalBean));
            } else {
                this.host.mainHandler.post(() -> DataResponseHandler.this.callback.onError(universalBean.code));
            }
        } else {
            this.host.mainHandler.post(() -> DataResponseHandler.this.callback.onError(code));
        }
    }
}
