package app.net.callback;

import app.callback.AlipayCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.net.HttpURLConnection;
import java.util.Objects;

/**
 * BeanOrErrorHandler 类实现了 HttpCallback 接口，用于处理 HTTP 请求的响应。
 * 该类负责根据响应结果调用相应的回调方法，处理数据解析和错误处理。
 */
public final class BeanOrErrorHandler implements HttpClient.ResponseListener {
    // ApiClient 实例，提供主线程 Handler
    public final ApiClient apiManager;
    // 回调接口，用于处理请求的成功或失败结果
    public final AlipayCallback callback;

    /**
     * 构造函数，初始化 BeanOrErrorHandler。
     *
     * @param apiManager ApiClient 实例，提供主线程 Handler。
     * @param callback 回调接口，用于处理请求结果。
     */
    public BeanOrErrorHandler(ApiClient apiManager, AlipayCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    /**
     * 处理 HTTP 请求的响应。
     *
     * @param responseCode HTTP 响应状态码。
     * @param responseMsg 响应消息。
     * @param responseBody 响应体，通常是 JSON 格式的数据。
     */
    @Override
    public final void onResponse(int responseCode, String responseMsg, String responseBody) {
        // Fails fast because all branches post through mainHandler. Success posts AlipayResultTask
        // with the bean. A non-100 business code posts ErrorNotifyTask with the whole bean, so its
        // code and info travel on. Only a non-200 status calls onError with the bare HTTP code.
        Objects.requireNonNull(apiManager);
        // 检查响应状态码是否为 200 (HTTP_OK)
        if (HttpURLConnection.HTTP_OK == responseCode) {
            // 解析响应体为 UniversalBean 对象
            UniversalBean universalBean = (UniversalBean)
                    ArcadeUtil.parseJson(responseBody, UniversalBean.class);
            // 检查 UniversalBean 的结果码是否为成功状态
            if (100 == universalBean.code) {
                // 通过主线程的 Handler，执行成功的回调
                // AlipayResultTask 用于在主线程中执行成功的回调
                apiManager.mainHandler.post(new AlipayResultTask(callback, universalBean));
            } else {
                // 否则，执行错误的回调
                // ErrorNotifyTask 用于在主线程中执行错误的回调
                apiManager.mainHandler.post(new ErrorNotifyTask(callback, universalBean));
            }
        } else {
            // 响应码不是 200，直接执行错误的回调
            // 直接在主线程中调用 onError，处理错误情况
            apiManager.mainHandler.post(() ->
                    callback.onError(responseCode));
        }
    }
}
