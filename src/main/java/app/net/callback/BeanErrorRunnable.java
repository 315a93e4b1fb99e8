/*
 * When run, calls the single-argument onError of a UniversalMessageCallback with the bean's code;
 * the bean is held by reference and read only at that point.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Bean错误运行任务类
 * 用于处理UniversalBean的错误码并执行相应的错误回调
 */
public final class BeanErrorRunnable implements Runnable {
    public final UniversalMessageCallback callback;
    public final UniversalBean bean;

    /**
     * 构造函数
     *
     * @param callback 回调接口实例，用于返回处理结果
     * @param bean 包含响应数据的通用Bean对象
     */
    public BeanErrorRunnable(UniversalMessageCallback callback, UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // 执行错误回调，传入响应中的错误码
        callback.onError(bean.code);
    }
}
