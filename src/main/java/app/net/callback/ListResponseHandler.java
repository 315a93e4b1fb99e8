/*
 * Routes the reply to an AddressListCallback request. A 200 reply is parsed as a UniversalBean:
 * code 100 posts ListCallbackRunnable to build the list, and any other code posts
 * CodeErrorRunnable with the bean. A non-200 status posts onError with that status. All three
 * outcomes are posted to apiClient.mainHandler.
 */
package app.net.callback;

import app.callback.AddressListCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ListResponseHandler implements HttpClient.ResponseListener {
    public final ApiClient apiClient;
    public final AddressListCallback callback;

    public ListResponseHandler(ApiClient apiClient, AddressListCallback addressListCallback) {
        this.apiClient = apiClient;
        this.callback = addressListCallback;
    }

    @Override
    public final void onResponse(int status, String message, String body) {
        ApiClient apiClient = this.apiClient;
        AddressListCallback addressListCallback = this.callback;
        if (200 == status) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(body, UniversalBean.class);
            if (100 == universalBean.code) {
                apiClient.mainHandler.post(new ListCallbackRunnable(apiClient, addressListCallback, universalBean));
            } else {
                // CodeErrorRunnable gets the whole bean, unlike the status path, which has only a
                // number.
                apiClient.mainHandler.post(new CodeErrorRunnable(addressListCallback, universalBean));
            }
        } else {
            apiClient.mainHandler.post(() -> addressListCallback.onError(status));
        }
    }
}
