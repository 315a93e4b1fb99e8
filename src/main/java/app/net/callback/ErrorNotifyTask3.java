/*
 * Runnable that, when run, reports a stored error code and a UniversalBean's message text to a
 * UniversalCallback.
 */
package app.net.callback;

import app.callback.UniversalCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ErrorNotifyTask3 implements Runnable {
    public final UniversalCallback callback;
    public final int errorCode;
    public final UniversalBean bean;

    public ErrorNotifyTask3(UniversalCallback callback, int errorCode, UniversalBean bean) {
        this.callback = callback;
        this.errorCode = errorCode;
        this.bean = bean;
    }

    @Override
    public final void run() {
        // The code comes from errorCode, not from bean.code; only bean.info is taken from the
        // bean.
        callback.onError(errorCode, bean.info);
    }
}
