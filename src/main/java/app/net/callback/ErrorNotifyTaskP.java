/*
 * Passes a rejected envelope's code and info to LoginCallback.onError on whichever thread runs the
 * task.
 */
package app.net.callback;

import app.callback.LoginCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ErrorNotifyTaskP implements Runnable {
    public ErrorNotifyTaskP(LoginCallback loginCallback, UniversalBean universalBean) {
        this.callback = loginCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        LoginCallback loginCallback = this.callback;
        UniversalBean universalBean = this.bean;
        // Both values come from the envelope, so transport failures never arrive here.
        loginCallback.onError(universalBean.code, universalBean.info);
    }

    public final LoginCallback callback;
    public final UniversalBean bean;
}
