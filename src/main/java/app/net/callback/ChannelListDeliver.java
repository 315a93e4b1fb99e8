/*
 * Delivers a successful response's data to MessageThumbListCallback.onSuccess, converting it by
 * serializing bean.getData() to JSON and parsing it again with the type taken from a
 * MessageThumbListToken2.
 */
package app.net.callback;

import app.callback.MessageThumbListCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.Objects;

public final class ChannelListDeliver implements Runnable {
    // ApiClient 实例
    public final ApiClient apiManager;
    public final MessageThumbListCallback callback;
    public final UniversalBean bean;

    /**
     * 构造函数，用于初始化 ApiClient、回调和数据。
     *
     * @param apiManager ApiClient 实例，用于获取解析类型。
     * @param callback 回调接口，处理解析成功的通知。
     * @param bean UniversalBean 实例，包含需要解析的数据。
     */
    public ChannelListDeliver(ApiClient apiManager, MessageThumbListCallback callback,
                              UniversalBean bean) {
        this.apiManager = apiManager;
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public final void run() {
        // Throws before the callback runs if apiManager is null, since the token is built from it;
        // in that case onSuccess is never called.
        Objects.requireNonNull(apiManager);
        // 解析收到的数据并回调成功
        callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()),
                new MessageThumbListToken2(apiManager).getType()));
    }
}
