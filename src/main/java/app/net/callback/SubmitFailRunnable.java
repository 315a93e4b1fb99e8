/*
 * Calls UniversalCallback.onError with the int code given at construction and a fixed message
 * string; nothing is read from a bean.
 */
package app.net.callback;

import app.callback.UniversalCallback;

public final class SubmitFailRunnable implements Runnable {
    public final UniversalCallback callback;
    public final int code;

    public SubmitFailRunnable(UniversalCallback universalCallback, int code) {
        this.callback = universalCallback;
        this.code = code;
    }

    @Override
    public final void run() {
        this.callback.onError(this.code, "提交失败，请重试");
    }
}
