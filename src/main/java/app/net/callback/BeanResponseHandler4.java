/*
 * Handles a request whose success result is the parsed UniversalBean itself. Code 100 gives
 * onSuccess the whole bean with no further conversion. Another code goes to ErrorPostTask with the
 * bean, and a non-200 status reports just that status number.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class BeanResponseHandler4 implements HttpClient.ResponseListener {
    public final ApiClient apiClient;
    public final UniversalMessageCallback callback;

    public BeanResponseHandler4(ApiClient apiClient, UniversalMessageCallback universalMessageCallback) {
        this.apiClient = apiClient;
        this.callback = universalMessageCallback;
    }

    @Override
    public final void onResponse(int status, String message, String body) {
        ApiClient apiClient = this.apiClient;
        UniversalMessageCallback universalMessageCallback = this.callback;
        // Every outcome is posted to apiClient.mainHandler, so the callback never runs inside
        // onResponse itself.
        if (200 == status) {
            // The body is parsed only after a 200 status. The code field then decides the outcome,
            // and 100 is the one success value.
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(body, UniversalBean.class);
            if (100 == universalBean.code) {
                apiClient.mainHandler.post(() -> universalMessageCallback.onSuccess(universalBean));
            } else {
                // ErrorPostTask gets the whole bean rather than just its code. A 200 reply with
                // code 0, for example, lands here.
                apiClient.mainHandler.post(new ErrorPostTask(universalMessageCallback, universalBean));
            }
        } else {
            apiClient.mainHandler.post(() -> universalMessageCallback.onError(status));
        }
    }
}
