/*
 * Passes a stored error code to a BeforeEntryRoomCallback's two-argument onError when run.
 */
package app.net.callback;

import app.callback.BeforeEntryRoomCallback;

/**
 * 错误码回调任务类
 * 用于在错误发生时触发回调函数的简单Runnable
 */
public final class ErrorCallbackRunnable implements Runnable {
    public final BeforeEntryRoomCallback callback;
    public final int errorCode;

    /**
     * 构造函数
     *
     * @param callback  回调接口实例
     * @param errorCode 错误码
     */
    public ErrorCallbackRunnable(BeforeEntryRoomCallback callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // The message argument is always an empty string, so callers learn only the code.
        callback.onError(errorCode, "");
    }
}
