/*
 * When run, passes a response bean's code to an AddressListCallback's onError; the code is read at
 * run time from the held bean, and this task calls only onError.
 */
package app.net.callback;

import app.callback.AddressListCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 代码错误处理任务类
 * 用于处理UniversalBean中的错误码并通过回调接口返回结果
 */
public final class CodeErrorRunnable implements Runnable {

    public final AddressListCallback callback;
    public final UniversalBean bean;

    /**
     * 构造函数
     *
     * @param callback 回调接口实例，用于传递错误信息
     * @param bean 包含错误码的UniversalBean对象
     */
    public CodeErrorRunnable(AddressListCallback callback, UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // 通过回调接口传递错误码信息
        callback.onError(bean.code);
    }
}
