/*
 * Handles a HomePageEventListCallback reply without parsing it here. A 200 status passes the raw
 * body string to JsonListTask on the main handler, and any other status posts onError with that
 * status. Unlike the UniversalBean handlers, this class makes no code check.
 */
package app.net.callback;

import app.callback.HomePageEventListCallback;

public final class RawResponseHandler implements HttpClient.ResponseListener {
    public final ApiClient apiClient;
    public final HomePageEventListCallback callback;

    public RawResponseHandler(ApiClient apiClient, HomePageEventListCallback homePageEventListCallback) {
        this.apiClient = apiClient;
        this.callback = homePageEventListCallback;
    }

    @Override
    public final void onResponse(int status, String message, String body) {
        ApiClient apiClient = this.apiClient;
        HomePageEventListCallback homePageEventListCallback = this.callback;
        if (200 == status) {
            apiClient.mainHandler.post(new JsonListTask(apiClient, homePageEventListCallback, body));
        } else {
            apiClient.mainHandler.post(() -> homePageEventListCallback.onError(status));
        }
    }
}
