package app.net.callback;

import app.callback.UniversalMessageCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Forwards both bean.code and bean.info, read when run executes. A null info reaches onError
 * unchanged.
 */
public final class BeanErrorNotifier implements Runnable {
    // 回调接口
    public final UniversalMessageCallback callback;
    // 包含错误信息和错误码的 UniversalBean 对象
    public final UniversalBean bean;

    // 构造函数，用于初始化 BeanErrorNotifier 对象
    public BeanErrorNotifier(UniversalMessageCallback callback, UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    // 实现 Runnable 接口的 run 方法
    @Override
    public final void run() {
        // 调用回调的 onError 方法，传入错误码和错误信息
        callback.onError(bean.code, bean.info);
    }
}
