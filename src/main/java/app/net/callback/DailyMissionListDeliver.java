/*
 * Passes a successful response's data to MessageInfoListCallback.onSuccess after re-reading it
 * through Gson with the type from a MessageListType token, so the callback receives a typed value
 * rather than the bean's raw data.
 */
package app.net.callback;

import app.callback.MessageInfoListCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.Objects;

/**
 * 这是一个 Runnable 类，用于将成功的列表数据传递回调用者。
 * 它将数据解析为列表，并通过 callback 传递给调用者。
 */
public final class DailyMissionListDeliver implements Runnable {
    // API 管理器，用于创建列表类型令牌
    public final ApiClient apiManager;
    // 回调函数，用于传递成功解析的数据
    public final MessageInfoListCallback callback;
    // 通用消息数据
    public final UniversalBean bean;

    // 构造函数，初始化 ApiClient、回调和 UniversalBean 数据
    public DailyMissionListDeliver(ApiClient apiManager, MessageInfoListCallback callback, UniversalBean bean) {
        this.apiManager = apiManager;
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public final void run() {
        // A null apiManager throws here, before Gson runs or the callback is invoked.
        Objects.requireNonNull(apiManager);
        // 解析从 bean 中获取的数据，将其转换为列表
        callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()),
                // 通过类型令牌获取列表类型信息
                new MessageListType(apiManager).getType()));
    }
}
