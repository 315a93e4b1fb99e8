/*
 * Runnable that reports a failed body to DefaultConfigCallback. Unlike the code-only error tasks,
 * it passes both the bean's code and its info text to onError.
 */
package app.net.callback;

import app.callback.DefaultConfigCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 抛出异常码
 */
public final class ErrorInfoTask implements Runnable {
    public final DefaultConfigCallback callback;
    public final UniversalBean bean;

    public ErrorInfoTask(DefaultConfigCallback defaultConfigCallback, UniversalBean universalBean) {
        this.callback = defaultConfigCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        this.callback.onError(this.bean.code, this.bean.info);
    }
}
