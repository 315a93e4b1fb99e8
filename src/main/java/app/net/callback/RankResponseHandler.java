package app.net.callback;

import app.callback.RankWithMyInfoCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Only HTTP 200 with code 100 reaches RankResultTask. Any other code posts onError with bean.code,
 * and a non-200 status with the HTTP status, so bean.info is not passed on.
 */
public final class RankResponseHandler implements HttpClient.ResponseListener {
    public final ApiClient apiClient;
    public final RankWithMyInfoCallback callback;

    public RankResponseHandler(ApiClient apiClient, RankWithMyInfoCallback rankWithMyInfoCallback) {
        this.apiClient = apiClient;
        this.callback = rankWithMyInfoCallback;
    }

    @Override
    public final void onResponse(int status, String message, String body) {
        ApiClient apiClient = this.apiClient;
        RankWithMyInfoCallback rankWithMyInfoCallback = this.callback;
        if (200 == status) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(body, UniversalBean.class);
            if (100 == universalBean.code) {
                apiClient.mainHandler.post(new RankResultTask(rankWithMyInfoCallback, universalBean));
            } else {
                apiClient.mainHandler.post(() -> rankWithMyInfoCallback.onError(universalBean.code));
            }
        } else {
            apiClient.mainHandler.post(() -> rankWithMyInfoCallback.onError(status));
        }
    }
}
