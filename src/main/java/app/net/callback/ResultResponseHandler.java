/*
 * Decides, on the thread that delivers the HTTP reply, which of three outcomes a
 * UniversalMessageCallback receives, then posts that outcome to apiClient.mainHandler. The HTTP
 * status is checked before any parsing, and only a 200 body is turned into a UniversalBean.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Code 100 hands the whole bean to onSuccess. Another code posts ResultErrorRunnable with the bean,
 * and a non-200 status posts onError with just that status.
 */
public final class ResultResponseHandler implements HttpClient.ResponseListener {
    public final ApiClient apiClient;
    public final UniversalMessageCallback callback;

    public ResultResponseHandler(ApiClient apiClient, UniversalMessageCallback universalMessageCallback) {
        this.apiClient = apiClient;
        this.callback = universalMessageCallback;
    }

    @Override
    public final void onResponse(int status, String message, String body) {
        ApiClient apiClient = this.apiClient;
        UniversalMessageCallback universalMessageCallback = this.callback;
        if (200 == status) {
            // Only the code field is tested, and 100 is the single success value, so a reply with
            // code 200 is treated as an error.
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(body, UniversalBean.class);
            if (100 == universalBean.code) {
                // The lambda captures universalBean, so onSuccess receives the same parsed object.
                apiClient.mainHandler.post(() -> universalMessageCallback.onSuccess(universalBean));
            } else {
                apiClient.mainHandler.post(new ResultErrorRunnable(universalMessageCallback, universalBean));
            }
        } else {
            apiClient.mainHandler.post(() -> universalMessageCallback.onError(status));
        }
    }
}
