/*
 * Routes a lock card list response to its callback on mainHandler. It needs transport code 200, a
 * bean that is not null, and non-null data, and the envelope code is never checked. Every failure
 * calls onError with the transport code.
 */
package app.net.callback;

import app.callback.LockCardListCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class NullableBeanCallback implements HttpClient.ResponseListener {
    @Override
    public final void onResponse(int code, String msg, String data) {
        ApiClient apiClient = this.manager;
        LockCardListCallback lockCardListCallback = this.callback;
        if (200 == code) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(data, UniversalBean.class);
            // If the bean is null or has no data, the callback receives onError(200), since code
            // can only be 200 here.
            if (universalBean == null || universalBean.getData() == null) {
                apiClient.mainHandler.post(() -> lockCardListCallback.onError(code));
            } else {
                // LockCardListRunnable only ever receives a bean whose data is non-null.
                apiClient.mainHandler.post(new LockCardListRunnable(apiClient, lockCardListCallback, universalBean));
            }
        } else {
            apiClient.mainHandler.post(() -> lockCardListCallback.onError(code));
        }
    }

    public NullableBeanCallback(ApiClient apiClient, LockCardListCallback lockCardListCallback) {
        this.manager = apiClient;
        this.callback = lockCardListCallback;
    }

    public final ApiClient manager;
    public final LockCardListCallback callback;
}
