/*
 * Reports a response bean's code to a UniversalMessageCallback's onError when run; only the code
 * is passed, not the bean's info text, and it is read at run time.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Bean错误码回调任务类
 * 用于处理服务器返回的错误码并通过回调接口返回结果
 */
public final class BeanErrorCodeRunnable implements Runnable {
    public final UniversalMessageCallback callback;
    public final UniversalBean bean;

    /**
     * 构造函数
     *
     * @param callback 回调接口，用于返回错误码给调用者
     * @param bean     包含错误码的响应包装对象
     */
    public BeanErrorCodeRunnable(UniversalMessageCallback callback, UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // 调用回调方法，传递服务器返回的错误码
        callback.onError(bean.code);
    }
}
