/*
 * Reports a stored error code to a GroupTogetherRuleListCallback's onError, together with a fixed
 * failure message, when run.
 */
package app.net.callback;

import app.callback.GroupTogetherRuleListCallback;

/**
 * 数据获取失败回调任务
 * 用于在获取数据失败时执行错误回调
 */
public final class DataFetchFailedRunnable implements Runnable {
    public final GroupTogetherRuleListCallback callback;
    public final int errorCode;

    /**
     * 构造函数
     *
     * @param callback 回调接口实例
     * @param errorCode 错误码
     */
    public DataFetchFailedRunnable(GroupTogetherRuleListCallback callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // The message text is constant; only errorCode varies between instances.
        callback.onError(errorCode, "数据获取失败");
    }
}
