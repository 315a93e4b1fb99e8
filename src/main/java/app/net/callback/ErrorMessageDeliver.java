package app.net.callback;

import app.callback.UniversalMessageCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * ErrorMessageDeliver类用于在发生错误时向回调接口传递错误信息。
 */
public final class ErrorMessageDeliver implements Runnable {
    public final UniversalMessageCallback callback; // 回调接口
    /**
     * Passed as given. run() does not take the code from bean, so errorCode and bean.code may
     * differ.
     */
    public final int errorCode; // 错误代码
    /**
     * Only bean.info is read, at run time.
     */
    public final UniversalBean bean; // 错误数据对象

    /**
     * 构造函数，初始化错误回调。
     *
     * @param callback 回调接口，用于处理错误。
     * @param errorCode 错误代码。
     * @param bean 错误数据对象，包含错误信息。
     */
    public ErrorMessageDeliver(UniversalMessageCallback callback, int errorCode, UniversalBean bean) {
        this.callback = callback;
        this.errorCode = errorCode; // 设置错误代码
        this.bean = bean; // 设置错误数据对象
    }

    /**
     * 实现Runnable接口的run方法，执行错误处理逻辑。
     */
    @Override
    public final void run() {
        // 调用回调接口的错误处理方法，传递错误代码和信息
        callback.onError(errorCode, bean.info);
    }
}
