package app.net.callback;

import app.callback.UniversalMessageCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * CodeErrorDeliver 类用于处理错误代码的传递。
 * 它实现了 Runnable 接口，以便作为任务执行。
 */
public final class CodeErrorDeliver implements Runnable {
    // 回调接口，用于处理错误信息
    public final UniversalMessageCallback callback;
    // 包含错误信息和代码的 UniversalBean 实例
    public final UniversalBean bean;

    /**
     * 构造函数，初始化 CodeErrorDeliver 对象。
     * @param callback 回调接口，用于处理错误信息。
     * @param bean 包含错误信息和代码的 UniversalBean 实例。
     */
    public CodeErrorDeliver(UniversalMessageCallback callback, UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    /**
     * 执行错误回调方法，传递错误代码。
     */
    @Override
    public final void run() {
        // Only bean.code is forwarded, read at run time. bean.info is not passed, unlike
        // BeanErrorNotifier, which sends both.
        callback.onError(bean.code);
    }
}
