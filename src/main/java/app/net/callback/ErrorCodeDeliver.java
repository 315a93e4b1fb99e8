package app.net.callback;

import app.callback.PersonalGrowthCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * ErrorCodeDeliver 类用于将错误信息传递给回调接口
 * 该类实现了 Runnable 接口，以便异步执行
 * 执行时调用回调接口的错误处理方法
 */
public final class ErrorCodeDeliver implements Runnable {
    // 回调接口，用于处理错误
    public final PersonalGrowthCallback callback;
    // 通用响应对象，包含错误代码和消息
    public final UniversalBean bean;

    /**
     * 构造函数，初始化回调接口和响应对象
     *
     * @param callback 处理错误的回调接口
     * @param bean     包含错误代码和消息的响应对象
     */
    public ErrorCodeDeliver(PersonalGrowthCallback callback, UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    /**
     * Passes the bean's code and info as they are. A null info reaches onError unchanged.
     */
    @Override
    public final void run() {
        // 调用 onError 方法，传递错误代码和消息
        callback.onError(bean.code, bean.info);
    }
}
