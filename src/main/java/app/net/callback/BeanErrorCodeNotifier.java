/*
 * Deferred task that reports a UniversalBean's code as an error to a UniversalMessageCallback; the
 * code is read when run, not when constructed, so changes made to the bean before then are seen.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Bean错误码通知器
 * 实现Runnable接口，用于处理UniversalBean中的错误码并通过回调通知
 */
public final class BeanErrorCodeNotifier implements Runnable {
    public final UniversalMessageCallback callback;
    public final UniversalBean bean;

    /**
     * 构造函数
     *
     * @param callback 用于通知结果的回调
     * @param bean 包含错误码的Universal Bean对象
     */
    public BeanErrorCodeNotifier(UniversalMessageCallback callback, UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }
    // 运行时执行错误码通知回调
    @Override
    public void run() {
        // 通过回调接口传递Bean中的错误码
        callback.onError(bean.code);
    }
}
