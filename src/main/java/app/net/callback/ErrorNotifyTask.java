/*
 * Passes a rejected envelope's code and info to AlipayCallback.onError on whichever thread runs
 * the task.
 */
package app.net.callback;

import app.callback.AlipayCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ErrorNotifyTask implements Runnable {
    public ErrorNotifyTask(AlipayCallback alipayCallback, UniversalBean universalBean) {
        this.listener = alipayCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        AlipayCallback alipayCallback = this.listener;
        UniversalBean universalBean = this.bean;
        // Both the code and the info text are taken from the envelope, not from the transport
        // layer.
        alipayCallback.onError(universalBean.code, universalBean.info);
    }

    public final AlipayCallback listener;
    public final UniversalBean bean;
}
