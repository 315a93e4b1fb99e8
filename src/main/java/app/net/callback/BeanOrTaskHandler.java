package app.net.callback;

import app.callback.UniversalMessageCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.net.HttpURLConnection;
import java.util.Objects;

/**
 * BeanOrTaskHandler 类实现了 HttpClient.HttpCallback 接口，
 * 用于处理 HTTP 请求的响应结果，并根据响应码和内容调用相应的回调方法。
 */
public final class BeanOrTaskHandler implements HttpClient.ResponseListener {
    // ApiClient 实例，提供主线程 Handler
    public final ApiClient apiManager;
    // UniversalMessageCallback 回调接口，用于处理不同结果的回调
    public final UniversalMessageCallback callback;

    /**
     * 构造函数，用于初始化 BeanOrTaskHandler 类的实例。
     *
     * @param apiManager ApiClient 类的实例，提供主线程 Handler。
     * @param callback UniversalMessageCallback 类的实例，用于处理不同结果的回调。
     */
    public BeanOrTaskHandler(ApiClient apiManager, UniversalMessageCallback callback) {
        // The callback is invoked only through posts to mainHandler.
        this.apiManager = apiManager;
        this.callback = callback;
    }

    /**
     * 处理服务器响应。
     *
     * @param responseCode 响应码
     * @param responseMsg 响应消息
     * @param responseBody 响应体
     */
    @Override
    public final void onResponse(int responseCode, String responseMsg, String responseBody) {
        // Fails fast before parsing, since every branch posts through mainHandler. Code 100 passes
        // the bean to onSuccess. Other business codes post ResultCodeOnlyRunnable with the whole
        // bean, not the HTTP code. Only a non-200 status calls onError with the HTTP code.
        Objects.requireNonNull(apiManager);
        // 检查响应码是否为 200 (HTTP_OK)
        if (HttpURLConnection.HTTP_OK == responseCode) {
            // 解析响应体为 UniversalBean 对象
            UniversalBean universalBean = (UniversalBean)
                    ArcadeUtil.parseJson(responseBody, UniversalBean.class);
            // 检查解析结果码是否为成功码 (100)
            if (100 == universalBean.code) {
                // 在主线程中调用成功回调方法
                apiManager.mainHandler.post(() -> callback.onSuccess(universalBean));
            } else {
                // 在主线程中调用错误处理任务
                apiManager.mainHandler.post(new ResultCodeOnlyRunnable(
                        callback, universalBean));
            }
        } else {
            // 在主线程中调用错误回调方法，传递 HTTP 响应码
            apiManager.mainHandler.post(() -> callback.onError(responseCode));
        }
    }
}
