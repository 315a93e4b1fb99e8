/*
 * Runnable that reports a failed request to LotteryCompeteRankCallback.onError. It sends the
 * stored code together with a fixed Chinese message saying the data request failed.
 */
package app.net.callback;

import app.callback.LotteryCompeteRankCallback;

/**
 * 请求网络失败
 */
public final class RequestFailedTask implements Runnable {
    public final LotteryCompeteRankCallback callback;
    public final int code;

    public RequestFailedTask(LotteryCompeteRankCallback lotteryCompeteRankCallback, int i) {
        this.callback = lotteryCompeteRankCallback;
        this.code = i;
    }

    @Override
    public final void run() {
        this.callback.onError(this.code, "请求数据失败");
    }
}
