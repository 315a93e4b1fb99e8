package app.net.callback;

import app.callback.UniversalMessageCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.net.HttpURLConnection;
import java.util.Objects;

/**
 * ResultOrFeedHandler 类实现了 HttpCallback 接口，
 * 用于处理 HTTP 请求的响应结果，并根据响应结果调用相应的回调方法。
 */
public final class ResultOrFeedHandler implements HttpClient.ResponseListener {
    // ApiClient 实例，提供主线程 Handler
    public final ApiClient apiManager;
    // 回调接口，用于处理请求结果
    public final UniversalMessageCallback callback;

    /**
     * The callback runs only via mainHandler posts.
     */
    public ResultOrFeedHandler(ApiClient apiManager, UniversalMessageCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    /**
     * 处理 HTTP 请求的响应
     *
     * @param responseCode HTTP 响应的状态码
     * @param responseMsg HTTP 响应的消息
     * @param responseBody HTTP 响应的主体内容
     */
    @Override
    public final void onResponse(int responseCode, String responseMsg, String responseBody) {
        // Fails fast before parsing, because every branch posts through mainHandler. Code 100
        // gives the bean to onSuccess. Other business codes post BeanErrorInfoRunnable with the
        // bean, keeping its details. A non-200 status calls onError with the HTTP code only.
        Objects.requireNonNull(apiManager);
        // 检查 HTTP 响应码是否为 200 (OK)
        if (HttpURLConnection.HTTP_OK == responseCode) {
            // 解析响应体为 UniversalBean 对象
            UniversalBean universalBean = (UniversalBean)
                    ArcadeUtil.parseJson(responseBody, UniversalBean.class);
            // 检查 UniversalBean 的 code 字段是否为成功状态
            if (100 == universalBean.code) {
                // 通过主线程的 Handler 发送成功回调
                apiManager.mainHandler.post(() -> callback.onSuccess(universalBean));
            } else {
                // 通过主线程的 Handler 发送错误回调
                apiManager.mainHandler.post(new BeanErrorInfoRunnable(
                        callback, universalBean));
            }
        } else {
            // 通过主线程的 Handler 发送错误回调，使用响应码作为错误码
            apiManager.mainHandler.post(() -> callback.onError(responseCode));
        }
    }
}
