/*
 * Forwards both fields of a non-success UniversalBean, its code and its info, to
 * UniversalMessageCallback.onError, reading them at run time rather than at construction.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ResultInfoErrorRunnable implements Runnable {
    public final UniversalMessageCallback callback;
    public final UniversalBean bean;

    public ResultInfoErrorRunnable(UniversalMessageCallback universalMessageCallback, UniversalBean universalBean) {
        this.callback = universalMessageCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        this.callback.onError(this.bean.code, this.bean.info);
    }
}
