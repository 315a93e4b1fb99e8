/*
 * Reports only a bean's code to AddressDetailCallback.onError when run, letting a failure be
 * queued as a Runnable; the bean's other fields are not passed on.
 */
package app.net.callback;

import app.callback.AddressDetailCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class CodeErrorNotifier implements Runnable {
    // 回调接口
    public final AddressDetailCallback callback;
    // 包含数据和错误码的Bean对象
    public final UniversalBean bean;

    /**
     * 构造函数
     *
     * @param callback 回调接口，用于处理失败
     * @param bean 包含数据和错误码的Bean对象
     */
    public CodeErrorNotifier(AddressDetailCallback callback, UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    /**
     * Reads bean.code at run time, not at construction.
     */
    @Override
    public final void run() {
        // 调用回调的onError方法，传递错误码
        callback.onError(bean.code);
    }
}
