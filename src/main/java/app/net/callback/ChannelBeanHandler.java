/*
 * Maps an HTTP response onto UniversalMessageCallback, delivering every outcome as a task posted
 * through apiManager.mainHandler instead of as a direct call. A 200 response is parsed into a
 * UniversalBean; code 100 passes that bean to onSuccess, and any other code is reported through
 * onError. Non-200 statuses never touch the body, so a 500 response posts onError(500) even if the
 * body holds a valid bean.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.net.HttpURLConnection;
import java.util.Objects;

/**
 * Keeps no mutable state; each onResponse call reads only its arguments and the two final fields.
 */
public final class ChannelBeanHandler implements HttpClient.ResponseListener {
    // ApiManager实例，用于主线程处理
    public final ApiClient apiManager;
    // 回调接口，用于处理请求成功或失败的通知
    public final UniversalMessageCallback callback;

    // 构造函数，用于初始化ChannelBeanHandler实例
    public ChannelBeanHandler(ApiClient apiManager, UniversalMessageCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    // 实现HttpCallback接口的方法，用于处理网络响应结果
    @Override
    public final void onResponse(int responseCode, String responseMsg, String responseBody) {
        // Checked first, since all three outcomes post to mainHandler. A non-100 business code
        // leads to onError(bean.code), not the HTTP code (200).
        Objects.requireNonNull(apiManager);
        // 如果响应码是HTTP_OK（200），表示请求成功
        if (HttpURLConnection.HTTP_OK == responseCode) {
            // 解析响应体JSON字符串为UniversalBean对象
            UniversalBean bean = (UniversalBean) ArcadeUtil.parseJson(responseBody, UniversalBean.class);
            // 如果解析后的结果码是100，表示成功
            if (100 == bean.code) {
                // 在主线程中处理结果，通知回调接口请求成功
                apiManager.mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                // 否则，在主线程中处理失败，通知回调接口请求失败
                apiManager.mainHandler.post(() -> callback.onError(bean.code));
            }
        } else {
            // 如果响应码不是HTTP_OK，则直接处理失败
            apiManager.mainHandler.post(() -> callback.onError(responseCode));
        }
    }
}
