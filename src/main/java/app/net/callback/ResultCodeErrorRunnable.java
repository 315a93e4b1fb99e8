/*
 * Reports a non-success reply to a UniversalMessageCallback through the single-argument onError,
 * passing the bean's code and dropping its info text.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ResultCodeErrorRunnable implements Runnable {
    public final UniversalMessageCallback callback;
    public final UniversalBean bean;

    public ResultCodeErrorRunnable(UniversalMessageCallback universalMessageCallback, UniversalBean universalBean) {
        this.callback = universalMessageCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        this.callback.onError(this.bean.code);
    }
}
