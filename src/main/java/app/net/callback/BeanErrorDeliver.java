/*
 * Forwards a response bean's code and info text to WxPayCallback2.onError when run, so an error
 * report can be queued as a Runnable rather than called inline.
 */
package app.net.callback;

import app.callback.WxPayCallback2;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class BeanErrorDeliver implements Runnable {
    /**
     * BeanErrorDeliver是一个通过回调接口返回错误信息的类。
     * 它实现了Runnable接口，以任务的形式执行错误处理。
     */
    // 回调接口，用于处理微信支付的相关错误
    public final WxPayCallback2 callback;
    // 包含错误信息的UniversalBean对象
    public final UniversalBean bean;

    /**
     * 构造函数，初始化回调接口和UniversalBean对象。
     *
     * @param callback 错误处理回调接口
     * @param bean 包含错误信息的对象
     */
    public BeanErrorDeliver(WxPayCallback2 callback, UniversalBean bean) {
        // Both references are stored as given; a null bean only fails later, inside run().
        this.callback = callback;
        this.bean = bean;
    }

    /**
     * 实现Runnable接口的run方法，处理错误并回调错误信息。
     */
    @Override
    public final void run() {
        // 调用回调接口的错误处理方法，传递错误码和错误信息
        callback.onError(bean.code, bean.info);
    }
}
