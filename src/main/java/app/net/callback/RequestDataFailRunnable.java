/*
 * Reports a failure to a UniversalMessageCallback with the stored code and a fixed message string.
 * The code is an int given at construction, not read from a bean.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;

public final class RequestDataFailRunnable implements Runnable {
    public final UniversalMessageCallback callback;
    public final int code;

    public RequestDataFailRunnable(UniversalMessageCallback universalMessageCallback, int code) {
        this.callback = universalMessageCallback;
        this.code = code;
    }

    @Override
    public final void run() {
        this.callback.onError(this.code, "请求数据失败");
    }
}
