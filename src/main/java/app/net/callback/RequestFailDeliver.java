/*
 * Reports a request failure to RoomQueueCallback.onError with the code given at construction and a
 * fixed message text, so it needs no response bean.
 */
package app.net.callback;

import app.callback.RoomQueueCallback;

public final class RequestFailDeliver implements Runnable {
    /**
     * RequestFailDeliver 是一个任务，用于在请求失败时执行失败回调。
     */

    // 定义一个回调接口，用于处理请求失败的情况
    public final RoomQueueCallback callback;
    // 错误码
    public final int code;

    // 构造函数，用于初始化失败回调和错误码
    public RequestFailDeliver(RoomQueueCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public final void run() {
        // 执行回调接口的错误处理方法，并传递错误码和错误信息
        callback.onError(code, "请求失败");
    }
}
