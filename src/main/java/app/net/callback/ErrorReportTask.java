/*
 * Runnable that, when run, passes only the stored bean's code to UniversalMessageCallback.onError;
 * no other field of the bean is read.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ErrorReportTask implements Runnable {
    public final UniversalBean bean;
    public final UniversalMessageCallback callback;
    public ErrorReportTask(UniversalMessageCallback callback,UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }
    @Override
    public final void run() {
        callback.onError(bean.code);
    }
}
