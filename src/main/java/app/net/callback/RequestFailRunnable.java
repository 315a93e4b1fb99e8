/*
 * Calls DefaultConfigCallback.onError with the int code supplied at construction and a fixed
 * message string; both fields are final.
 */
package app.net.callback;

import app.callback.DefaultConfigCallback;

public final class RequestFailRunnable implements Runnable {
    public final DefaultConfigCallback callback;
    public final int code;

    public RequestFailRunnable(DefaultConfigCallback defaultConfigCallback, int code) {
        this.callback = defaultConfigCallback;
        this.code = code;
    }

    @Override
    public final void run() {
        this.callback.onError(this.code, "请求失败");
    }
}
