package app.net.callback;

import app.callback.CharterCardListCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.net.HttpURLConnection;
import java.util.Objects;

/**
 * NullableBeanHandler 类用于处理可为空的 JSON 响应。
 * 它实现了 HttpCallback 接口，处理 HTTP 响应并根据结果调用相应的回调方法。
 */
public final class NullableBeanHandler implements HttpClient.ResponseListener {
    public final ApiClient apiManager; // API 管理器，提供主线程 Handler
    public final CharterCardListCallback callback; // 回调接口，用于处理成功和错误响应

    public NullableBeanHandler(ApiClient apiManager, CharterCardListCallback callback) {
        this.apiManager = apiManager; // 初始化 ApiClient
        this.callback = callback; // 初始化回调接口
    }

    /**
     * Exactly one task is posted per response.
     */
    @Override
    public final void onResponse(int responseCode, String responseMsg, String responseBody) {
        // Here success means only that parsing gave a non-null bean. Any business code, including
        // codes other than 100, goes to AddressListRunnable. A null bean or a non-200 status calls
        // onError with the HTTP code.
        Objects.requireNonNull(apiManager);
        // 检查响应代码是否为 HTTP 200
        if (HttpURLConnection.HTTP_OK == responseCode) {
            // 解析 responseBody 为 UniversalBean 对象
            UniversalBean bean = (UniversalBean) ArcadeUtil.parseJson(responseBody, UniversalBean.class);
            // 如果解析成功，调用成功回调
            if (null != bean) {
                // 在主线程上调用成功的回调
                // AddressListRunnable 实例化以处理解析后的 bean 对象
                apiManager.mainHandler.post(new AddressListRunnable(apiManager,
                        callback, bean));
            } else {
                // 否则调用错误回调，传入响应代码
                // 在主线程上调用错误的回调
                apiManager.mainHandler.post(() -> callback.onError(responseCode));
            }
        } else {
                // HTTP 响应代码不是 200，直接处理错误
                // 在主线程中调用错误的回调，传递错误码
                apiManager.mainHandler.post(() ->
                        callback.onError(responseCode));
            }
        }
}
