package app.net.callback;

import app.callback.UniversalMessageCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.net.HttpURLConnection;
import java.util.Objects;

/**
 * ChannelDetailHandler 类实现了 HttpCallback 接口，
 * 用于处理网络请求的响应，并在响应成功或失败时调用回调方法。
 */
public final class ChannelDetailHandler implements HttpClient.ResponseListener {
    /**
     * Must be non-null, otherwise onResponse throws at once.
     */
    public final ApiClient apiManager; // API管理器对象
    public final UniversalMessageCallback callback; // 消息回调接口

    /**
     * 构造函数，初始化 ChannelDetailHandler 对象
     *
     * @param apiManager ApiClient 对象，提供主线程 Handler
     * @param callback      消息回调接口，用于处理响应的结果
     */
    public ChannelDetailHandler(ApiClient apiManager, UniversalMessageCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public final void onResponse(int responseCode, String responseMsg, String responseBody) {
        // Checked before parsing because each branch posts through mainHandler. Code 100 passes
        // the parsed bean itself to onSuccess. Other business codes call onError(bean.code), and
        // non-200 statuses pass their own code.
        Objects.requireNonNull(apiManager);
        // 检查 HTTP 响应代码是否为 200 OK
        if (HttpURLConnection.HTTP_OK == responseCode) {
            // 解析响应体 JSON 为 UniversalBean 对象
            UniversalBean bean = (UniversalBean) ArcadeUtil.parseJson(responseBody, UniversalBean.class);
            // 检查结果码是否为成功
            if (100 == bean.code) {
                // 成功时调用回调的 onSuccess 方法
                apiManager.mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                // 失败时调用回调的 onError 方法，并传递结果码
                apiManager.mainHandler.post(() -> callback.onError(bean.code));
            }
        } else{
            // HTTP 请求失败时调用回调的 onError 方法，并传递 HTTP 响应代码
            apiManager.mainHandler.post(() -> callback.onError(responseCode));
        }
    }
}
