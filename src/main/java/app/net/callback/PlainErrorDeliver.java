/*
 * Passes only the bean's code to ExchangeLotteryCallback.onError when run; the bean's info text is
 * not forwarded, unlike deliverers that pass both code and info.
 */
package app.net.callback;

import app.callback.ExchangeLotteryCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * PlainErrorDeliver类用于在发生错误时传递错误码。
 * 它实现了Runnable接口，以便作为任务执行。
 */
public final class PlainErrorDeliver implements Runnable {
    public final ExchangeLotteryCallback callback; // 回调接口
    public final UniversalBean bean; // 包含错误信息的UniversalBean对象

    /**
     * 构造函数，初始化回调接口和bean对象。
     * @param callback 回调接口。
     * @param bean 包含错误信息的UniversalBean对象。
     */
    public PlainErrorDeliver(ExchangeLotteryCallback callback, UniversalBean bean) {
        // References are stored as given; the code is read from bean only when run() executes.
        this.callback = callback;
        this.bean = bean;
    }

    /**
     * 执行runnable任务，调用回调的onError方法，传递错误状态码。
     */
    @Override
    public final void run() {
        // 调用错误回调
        callback.onError(bean.code);
    }
}
