/*
 * Runnable that reports a failed body to HotRecommendListCallback.onError. It passes only the
 * bean's code and no message, so the rest of the bean is not delivered.
 */
package app.net.callback;

import app.callback.HotRecommendListCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 抛出异常码
 */
public final class ErrorCodeTask2 implements Runnable {
    public final HotRecommendListCallback callback;
    public final UniversalBean bean;

    public ErrorCodeTask2(HotRecommendListCallback hotRecommendListCallback, UniversalBean universalBean) {
        this.callback = hotRecommendListCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        this.callback.onError(this.bean.code);
    }
}
