/*
 * Delivers an HTTP failure status with a fixed message to a LotteryCompeteCallback's two-argument
 * onError when run.
 */
package app.net.callback;

import app.callback.LotteryCompeteCallback;

/**
 * 请求失败处理运行任务类
 * 处理HTTP请求失败时的错误回调
 */
public final class RequestFailedRunnable implements Runnable {
    public final LotteryCompeteCallback callback;
    /**
     * ApiResponseListener fills this with the non-200 HTTP status.
     */
    public final int errorCode;

    /**
     * 构造函数
     *
     * @param callback 回调接口实例，用于返回处理结果
     * @param errorCode HTTP请求失败时的状态码
     */
    public RequestFailedRunnable(LotteryCompeteCallback callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // 执行错误回调，传入错误码和错误消息
        callback.onError(errorCode, "请求数据失败");
    }
}
