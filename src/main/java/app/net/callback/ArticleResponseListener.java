/*
 * Routes the result of one request to an UploadPictureCallback: any responseCode other than 200
 * goes to onError, and otherwise the raw response string is handed unparsed to
 * UploadPictureRunnable. Both outcomes are posted to client.mainHandler instead of calling the
 * callback on the calling thread.
 */
package app.net.callback;

import app.callback.UploadPictureCallback;

public final class ArticleResponseListener implements HttpClient.ResponseListener {

    public final ApiClient client;
    public final UploadPictureCallback callback;

    public ArticleResponseListener(ApiClient client, UploadPictureCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onResponse(int responseCode, String message, String response) {
        final ApiClient client = this.client;
        final UploadPictureCallback callback = this.callback;

        if (200 != responseCode) {
            client.mainHandler.post(() -> callback.onError(responseCode));
            return;
        }
        client.mainHandler.post(new UploadPictureRunnable(callback, response));
    }
}
