/*
 * Routes an upload HTTP response to an UploadPictureCallback through host.mainHandler: status 200
 * passes the raw body on, and any other status calls onError with that status.
 */
package app.net.callback;

import app.callback.UploadPictureCallback;

public final class UploadResponseHandler implements HttpClient.ResponseListener {
    public final ApiClient host;
    public final UploadPictureCallback callback;

    public UploadResponseHandler(ApiClient host, UploadPictureCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void onResponse(int code, String error, String response) {
        if (200 == code) {
            // The body is not parsed here; UploadPictureCallbackRunnable receives the string
            // unchanged.
            host.mainHandler.post(new UploadPictureCallbackRunnable(callback, response));
        } else {
            host.mainHandler.post(() -> callback.onError(code));
        }
    }
}
