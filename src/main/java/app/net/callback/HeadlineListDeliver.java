package app.net.callback;

import app.callback.HeadlineListCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.Objects;

public final class HeadlineListDeliver implements Runnable {
    // 回调接口
    public final HeadlineListCallback callback;
    // 通用对象
    public final UniversalBean bean;
    // ApiClient 实例
    public final ApiClient apiManager;

    /**
     * 构造函数，用于初始化 HeadlineListDeliver 对象。
     *
     * @param apiManager ApiClient 实例，用于创建类型令牌
     * @param callback 回调接口
     * @param bean UniversalBean 对象，包含所需数据
     */
    public HeadlineListDeliver(ApiClient apiManager, HeadlineListCallback callback,
                               UniversalBean bean) {
        this.apiManager = apiManager; // 设置 apiManager
        this.callback = callback;     // 设置回调接口
        this.bean = bean;             // 设置通用对象
    }

    /**
     * Parse errors are not caught here and escape run().
     */
    @Override
    public final void run() {
        // Fails fast before parsing. A fresh HeadlineListTypeToken gives Gson the
        // List<HeadlineBean> type, so the callback receives typed elements rather than raw maps.
        Objects.requireNonNull(apiManager);
        // 解析 bean 中的数据并通过回调返回给调用方
        callback.onSuccess(
                new Gson().fromJson(
                        new Gson().toJson(bean.getData()), // 获取 bean 中的数据
                        new HeadlineListTypeToken(apiManager).getType() // 获取列表类型
                )
        );
    }
}
