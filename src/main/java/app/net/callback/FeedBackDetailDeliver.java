/*
 * Converts the bean's customer-service feedback into a FeedBackDetail and passes it to
 * FeedBackDetailCallback.onSuccess when run.
 */
package app.net.callback;

import app.callback.FeedBackDetailCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.FeedBackDetail;
import com.melvilia.toparcade.data.bean.UniversalBean;

// 该类实现了 Runnable 接口，主要用于在主线程中处理反馈详细信息
public final class FeedBackDetailDeliver implements Runnable {
    // 回调接口实例，用于处理反馈详细信息
    public final FeedBackDetailCallback callback;
    // 通用返回对象，包含反馈信息的数据
    public final UniversalBean bean;

    // 构造函数，初始化回调和数据对象
    public FeedBackDetailDeliver(FeedBackDetailCallback callback, UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    /**
     * Reads getCustomerServiceFeedback() rather than getData(); serializing it to JSON and parsing
     * it again as FeedBackDetail.class yields the typed object the callback expects.
     */
    @Override
    public final void run() {
        // 从 bean 中解析反馈详细信息，并通过回调通知成功
        callback.onSuccess(new Gson().fromJson(new Gson().toJson(
                bean.getCustomerServiceFeedback()),FeedBackDetail.class));
    }
}
