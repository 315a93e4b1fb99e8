/*
 * Reports a failed reply to a HeadlineListCallback using only the bean's code. The bean's info
 * text is not passed to onError.
 */
package app.net.callback;

import app.callback.HeadlineListCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class CodeOnlyRunnable implements Runnable {
    public final HeadlineListCallback callback;
    public final UniversalBean bean;

    public CodeOnlyRunnable(HeadlineListCallback headlineListCallback, UniversalBean universalBean) {
        this.callback = headlineListCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        this.callback.onError(this.bean.code);
    }
}
