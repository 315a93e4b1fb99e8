/*
 * Passes a 200 reply's raw body to PlayGameRunnable on apiClient.mainHandler and reports any other
 * status through onError. No parsing or code check happens in this class.
 */
package app.net.callback;

import app.callback.PlayGameCallback;

public final class RecordResponseHandler implements HttpClient.ResponseListener {
    public final ApiClient apiClient;
    public final PlayGameCallback callback;

    public RecordResponseHandler(ApiClient apiClient, PlayGameCallback playGameCallback) {
        this.apiClient = apiClient;
        this.callback = playGameCallback;
    }

    @Override
    public final void onResponse(int status, String message, String body) {
        ApiClient apiClient = this.apiClient;
        PlayGameCallback playGameCallback = this.callback;
        if (200 == status) {
            apiClient.mainHandler.post(new PlayGameRunnable(playGameCallback, body));
        } else {
            apiClient.mainHandler.post(() -> playGameCallback.onError(status));
        }
    }
}
