/*
 * Runnable that reports a failed body to OrderDetailListCallback.onError. It passes only the
 * bean's code, so the bean's other fields never reach the callback.
 */
package app.net.callback;

import app.callback.OrderDetailListCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 抛出异常码
 */
public final class ErrorDispatchTask implements Runnable {
    public final OrderDetailListCallback callback;
    public final UniversalBean bean;

    public ErrorDispatchTask(OrderDetailListCallback orderDetailListCallback, UniversalBean universalBean) {
        this.callback = orderDetailListCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        this.callback.onError(this.bean.code);
    }
}
