package app.net.callback;

import app.callback.UserLabelListCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Only HTTP 200 with code 100 reaches ListResultTask. A different code posts onError with the
 * bean's code, so it is forwarded; a non-200 status posts onError with the HTTP status.
 */
public final class ListenerResponseHandler implements HttpClient.ResponseListener {
    public final ApiClient apiClient;
    public final UserLabelListCallback callback;

    public ListenerResponseHandler(ApiClient apiClient, UserLabelListCallback userLabelListCallback) {
        this.apiClient = apiClient;
        this.callback = userLabelListCallback;
    }

    @Override
    public final void onResponse(int status, String message, String body) {
        ApiClient apiClient = this.apiClient;
        UserLabelListCallback userLabelListCallback = this.callback;
        if (200 == status) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(body, UniversalBean.class);
            if (100 == universalBean.code) {
                apiClient.mainHandler.post(new ListResultTask(apiClient, userLabelListCallback, universalBean));
            } else {
                apiClient.mainHandler.post(() -> userLabelListCallback.onError(universalBean.code));
            }
        } else {
            apiClient.mainHandler.post(() -> userLabelListCallback.onError(status));
        }
    }
}
