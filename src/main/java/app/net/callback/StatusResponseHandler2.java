package app.net.callback;

import app.callback.ProtocolCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Code 100 posts ProtocolTask with the bean. Any other code posts onError with bean.code, and any
 * non-200 status posts onError with the HTTP status, so bean.info is not shown.
 */
public final class StatusResponseHandler2 implements HttpClient.ResponseListener {
    public final ApiClient apiClient;
    public final ProtocolCallback callback;

    public StatusResponseHandler2(ApiClient apiClient, ProtocolCallback protocolCallback) {
        this.apiClient = apiClient;
        this.callback = protocolCallback;
    }

    @Override
    public final void onResponse(int status, String message, String body) {
        ApiClient apiClient = this.apiClient;
        ProtocolCallback protocolCallback = this.callback;
        if (200 == status) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(body, UniversalBean.class);
            if (100 == universalBean.code) {
                apiClient.mainHandler.post(new ProtocolTask(protocolCallback, universalBean));
            } else {
                apiClient.mainHandler.post(() -> protocolCallback.onError(universalBean.code));
            }
        } else {
            apiClient.mainHandler.post(() -> protocolCallback.onError(status));
        }
    }
}
