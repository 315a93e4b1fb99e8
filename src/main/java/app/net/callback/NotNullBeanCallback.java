/*
 * Routes a charter card list response to its callback on mainHandler. Once the body parses into a
 * bean, it goes to SimpleListTask whatever its envelope code. A body that parses to null, or any
 * transport code other than 200, calls onError.
 */
package app.net.callback;

import app.callback.CharterCardListCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class NotNullBeanCallback implements HttpClient.ResponseListener {
    public NotNullBeanCallback(ApiClient apiClient, CharterCardListCallback charterCardListCallback) {
        this.manager = apiClient;
        this.callback = charterCardListCallback;
    }

    @Override
    public final void onResponse(int code, String msg, String data) {
        ApiClient apiClient = this.manager;
        CharterCardListCallback charterCardListCallback = this.callback;
        if (200 == code) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(data, UniversalBean.class);
            // The envelope code plays no part in routing here; only a null parse result counts as
            // failure.
            if (universalBean != null) {
                apiClient.mainHandler.post(new SimpleListTask(apiClient, charterCardListCallback, universalBean));
            } else {
                // code is 200 on this branch, so the callback receives onError(200).
                apiClient.mainHandler.post(() -> charterCardListCallback.onError(code));
            }
        } else {
            apiClient.mainHandler.post(() -> charterCardListCallback.onError(code));
        }
    }

    public final ApiClient manager;
    public final CharterCardListCallback callback;
}
