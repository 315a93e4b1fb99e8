/*
 * Reports a stored error code, with a fixed request-failed message, to a
 * DailyMissionListCallback's two-argument onError when run.
 */
package app.net.callback;

import app.callback.DailyMissionListCallback;

/**
 * 请求失败回调任务
 * 用于在请求失败时执行错误回调
 */
public final class RequestFailedCallbackRunnable implements Runnable {
    public final DailyMissionListCallback callback;
    public final int errorCode;

    /**
     * 构造函数
     *
     * @param callback 回调接口实例
     * @param errorCode 错误码
     */
    public RequestFailedCallbackRunnable(DailyMissionListCallback callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // Only the code differs between instances.
        callback.onError(errorCode, "请求失败");
    }
}
