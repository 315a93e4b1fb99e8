/*
 * Delivers a non-success reply to a LotteryCompeteRankCallback with both the code and the info
 * string, which are read from the bean when run executes.
 */
package app.net.callback;

import app.callback.LotteryCompeteRankCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ErrorNotifyRunnable implements Runnable {
    public final LotteryCompeteRankCallback callback;
    public final UniversalBean bean;

    public ErrorNotifyRunnable(LotteryCompeteRankCallback lotteryCompeteRankCallback, UniversalBean universalBean) {
        this.callback = lotteryCompeteRankCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        this.callback.onError(this.bean.code, this.bean.info);
    }
}
