/*
 * Runnable that reports a failed body to UniversalMessageCallback.onError. It forwards only the
 * bean's code, and that code is read when the task runs.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 抛出异常码
 */
public final class ErrorPostTask implements Runnable {
    public final UniversalMessageCallback callback;
    public final UniversalBean bean;

    public ErrorPostTask(UniversalMessageCallback universalMessageCallback, UniversalBean universalBean) {
        this.callback = universalMessageCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        this.callback.onError(this.bean.code);
    }
}
