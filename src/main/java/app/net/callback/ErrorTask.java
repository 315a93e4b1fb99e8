/*
 * Runnable that reports a stored code to LoginCallback.onError, always with an empty string as the
 * second argument.
 */
package app.net.callback;

import app.callback.LoginCallback;

public final class ErrorTask implements Runnable {
    public final int code;
    public final LoginCallback callback;
    public ErrorTask(LoginCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public final void run() {
        callback.onError(code, "");
    }
}
