/*
 * Reports both the code and the info text of a response bean to a UniversalMessageCallback when
 * run, using the two-argument onError overload; both fields are read at run time.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Bean错误信息回调任务类
 * 用于处理服务器返回的错误信息并通过回调接口返回结果
 */
public final class BeanErrorInfoRunnable implements Runnable {
    public final UniversalMessageCallback callback;
    public final UniversalBean bean;

    /**
     * 构造函数
     *
     * @param callback 回调接口，用于返回错误码和错误信息
     * @param bean     包含错误码和错误信息的响应包装对象
     */
    public BeanErrorInfoRunnable(UniversalMessageCallback callback, UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // 调用回调方法，传递服务器返回的错误码和错误信息
        callback.onError(bean.code, bean.info);
    }
}
