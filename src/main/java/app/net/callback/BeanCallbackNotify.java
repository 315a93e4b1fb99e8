package app.net.callback;

import app.callback.MomentListCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Moment list variant. Transport 200 with envelope 100 goes to ListResultRunnable. Anything else
 * calls onError with the transport code, or with the envelope's code when only the envelope was
 * rejected.
 */
public final class BeanCallbackNotify implements HttpClient.ResponseListener {
    public BeanCallbackNotify(ApiClient apiClient, MomentListCallback momentListCallback) {
        this.manager = apiClient;
        this.callback = momentListCallback;
    }

    @Override
    public final void onResponse(int code, String msg, String data) {
        ApiClient apiClient = this.manager;
        MomentListCallback momentListCallback = this.callback;
        if (200 == code) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(data, UniversalBean.class);
            if (100 == universalBean.code) {
                apiClient.mainHandler.post(new ListResultRunnable(apiClient, momentListCallback, universalBean));
                return;
            } else {
                apiClient.mainHandler.post(() -> momentListCallback.onError(universalBean.code));
                return;
            }
        }
        // Reached only for non-200 codes, because both branches above return.
        apiClient.mainHandler.post(() -> momentListCallback.onError(code));
    }

    public final ApiClient manager;
    public final MomentListCallback callback;
}
