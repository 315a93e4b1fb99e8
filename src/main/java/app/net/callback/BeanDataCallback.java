package app.net.callback;

import app.callback.UniversalSimpleCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Success and failure split for UniversalSimpleCallback. Transport 200 with envelope 100 calls
 * onSuccess with the whole bean on mainHandler. A rejected envelope calls onError with the
 * envelope's code, and a transport failure with the transport code.
 */
public final class BeanDataCallback implements HttpClient.ResponseListener {
    public BeanDataCallback(ApiClient apiClient, UniversalSimpleCallback universalSimpleCallback) {
        this.manager = apiClient;
        this.callback = universalSimpleCallback;
    }

    @Override
    public final void onResponse(int code, String msg, String data) {
        ApiClient apiClient = this.manager;
        UniversalSimpleCallback universalSimpleCallback = this.callback;
        if (200 == code) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(data, UniversalBean.class);
            if (100 == universalBean.code) {
                apiClient.mainHandler.post(() -> universalSimpleCallback.onSuccess(universalBean));
                return;
            } else {
                apiClient.mainHandler.post(() -> universalSimpleCallback.onError(universalBean.code));
                return;
            }
        }
        // Only reached for non-200 codes, because both branches above return first.
        apiClient.mainHandler.post(() -> universalSimpleCallback.onError(code));
    }

    public final ApiClient manager;
    public final UniversalSimpleCallback callback;
}
