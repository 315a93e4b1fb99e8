/*
 * Turns the raw HTTP result of an attendance request into a single callback outcome. The outcome
 * is chosen on the thread that calls onResponse and delivered through apiClient.mainHandler. The
 * body is parsed as a UniversalBean only after the status check passes, so a non-200 body is not
 * read.
 */
package app.net.callback;

import app.callback.AttendInfoCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Code 100 posts AttendInfoRunnable to convert data. Any other code posts onError with that code,
 * while any non-200 status posts onError with the HTTP status.
 */
public final class AttendResponseHandler implements HttpClient.ResponseListener {
    public final ApiClient apiClient;
    public final AttendInfoCallback callback;

    public AttendResponseHandler(ApiClient apiClient, AttendInfoCallback attendInfoCallback) {
        this.apiClient = apiClient;
        this.callback = attendInfoCallback;
    }

    @Override
    public final void onResponse(int status, String message, String body) {
        // The posted lambdas below capture these locals.
        ApiClient apiClient = this.apiClient;
        AttendInfoCallback attendInfoCallback = this.callback;
        if (200 == status) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(body, UniversalBean.class);
            // Example: status 200 with code 100 posts AttendInfoRunnable. Status 200 with code 101
            // posts onError(101). Status 500 posts onError(500) without parsing the body.
            if (100 == universalBean.code) {
                apiClient.mainHandler.post(new AttendInfoRunnable(attendInfoCallback, universalBean));
            } else {
                apiClient.mainHandler.post(() -> attendInfoCallback.onError(universalBean.code));
            }
        } else {
            apiClient.mainHandler.post(() -> attendInfoCallback.onError(status));
        }
    }
}
