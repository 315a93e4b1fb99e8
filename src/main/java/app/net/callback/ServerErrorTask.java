/*
 * Reports a failed response to a lottery compete callback when run.
 */
package app.net.callback;

import app.callback.LotteryCompeteCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ServerErrorTask implements Runnable {

    public final LotteryCompeteCallback callback;

    public final UniversalBean bean;


    @Override
    public final void run() {
        // Passes the server's code and info from the bean; the HTTP status is not involved.
        this.callback.onError(this.bean.code, this.bean.info);
    }


    public ServerErrorTask(LotteryCompeteCallback lotteryCompeteCallback2, UniversalBean universalBean2) {
        this.callback = lotteryCompeteCallback2;
        this.bean = universalBean2;
    }
}
