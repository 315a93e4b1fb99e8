/*
 * Parses a response body into a UniversalBean and hands the outcome to a UniversalMessageCallback
 * through host.mainHandler. On success the callback receives the whole bean, not a typed payload,
 * so callers read its fields themselves.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 解析网络返回值
 */
public final class BeanCallbackHandler implements HttpClient.ResponseListener {
    public final UniversalMessageCallback callback;
    public final ApiClient host;

    public BeanCallbackHandler(ApiClient apiClient, UniversalMessageCallback universalMessageCallback) {
        this.host = apiClient;
        this.callback = universalMessageCallback;
    }

    @Override
    public final void onResponse(int code, String errMsg, String json) {
        // There are two error layers. A non-200 status reaches onError as that status number. A
        // 200 whose body code is not 100 is routed through CodeErrorDeliver, which gets the full
        // bean instead of just a number.
        if (200 == code) {
            final UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(json, UniversalBean.class);
            if (100 == universalBean.code) {
                this.host.mainHandler.post(() -> BeanCallbackHandler.this.callback.onSuccess(universalBean));
            } else {
                this.host.mainHandler.post(new CodeErrorDeliver(this.callback, universalBean));
            }
        } else {
            this.host.mainHandler.post(() -> BeanCallbackHandler.this.callback.onError(code));
        }
    }
}
