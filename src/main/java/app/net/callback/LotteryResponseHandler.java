/*
 * Feeds the HTTP reply for a FunctionConfigCallback into one of three posted outcomes, choosing by
 * HTTP status first and by the bean's code second. Parsing happens on the thread that calls
 * onResponse, and only the callback-facing work is posted to apiClient.mainHandler.
 */
package app.net.callback;

import app.callback.FunctionConfigCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Code 100 posts FunctionConfigParseTask with the bean. Any other code posts onError with
 * bean.code, while any non-200 status posts onError with the HTTP status.
 */
public final class LotteryResponseHandler implements HttpClient.ResponseListener {
    public final ApiClient apiClient;
    public final FunctionConfigCallback callback;

    public LotteryResponseHandler(ApiClient apiClient, FunctionConfigCallback functionConfigCallback) {
        this.apiClient = apiClient;
        this.callback = functionConfigCallback;
    }

    @Override
    public final void onResponse(int status, String message, String body) {
        ApiClient apiClient = this.apiClient;
        FunctionConfigCallback functionConfigCallback = this.callback;
        // Example: status 404 posts onError(404) and the body is not parsed. Status 200 with code
        // 100 posts FunctionConfigParseTask.
        if (200 == status) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(body, UniversalBean.class);
            if (100 == universalBean.code) {
                apiClient.mainHandler.post(new FunctionConfigParseTask(functionConfigCallback, universalBean));
            } else {
                apiClient.mainHandler.post(() -> functionConfigCallback.onError(universalBean.code));
            }
        } else {
            apiClient.mainHandler.post(() -> functionConfigCallback.onError(status));
        }
    }
}
