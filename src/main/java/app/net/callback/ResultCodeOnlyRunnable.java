/*
 * Reads the bean's code when run executes and passes only that to
 * UniversalMessageCallback.onError, so the bean's info text is not passed on.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ResultCodeOnlyRunnable implements Runnable {
    public final UniversalMessageCallback callback;
    public final UniversalBean bean;

    public ResultCodeOnlyRunnable(UniversalMessageCallback universalMessageCallback, UniversalBean universalBean) {
        this.callback = universalMessageCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        this.callback.onError(this.bean.code);
    }
}
