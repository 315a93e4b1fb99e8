/*
 * Reports a non-success reply to a RankListCallback with the bean's code and info string, both
 * read from the bean when run executes.
 */
package app.net.callback;

import app.callback.RankListCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class StatusErrorRunnable implements Runnable {
    public final RankListCallback callback;
    public final UniversalBean bean;

    public StatusErrorRunnable(RankListCallback rankListCallback, UniversalBean universalBean) {
        this.callback = rankListCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        this.callback.onError(this.bean.code, this.bean.info);
    }
}
