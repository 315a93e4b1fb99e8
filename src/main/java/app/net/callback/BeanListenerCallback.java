package app.net.callback;

import app.callback.UniversalMessageCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Delivers a UniversalBean to UniversalMessageCallback on mainHandler. Success needs transport 200
 * and envelope 100. Otherwise onError gets the transport code, or the envelope's code when only
 * the envelope was rejected.
 */
public final class BeanListenerCallback implements HttpClient.ResponseListener {
    public BeanListenerCallback(ApiClient apiClient, UniversalMessageCallback universalMessageCallback) {
        this.manager = apiClient;
        this.listener = universalMessageCallback;
    }

    @Override
    public final void onResponse(int code, String msg, String data) {
        ApiClient apiClient = this.manager;
        UniversalMessageCallback listener = this.listener;
        if (200 == code) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(data, UniversalBean.class);
            if (100 == universalBean.code) {
                apiClient.mainHandler.post(() -> listener.onSuccess(universalBean));
            } else {
                apiClient.mainHandler.post(() -> listener.onError(universalBean.code));
            }
        } else {
            apiClient.mainHandler.post(() -> listener.onError(code));
        }
    }

    public final ApiClient manager;
    public final UniversalMessageCallback listener;
}
