package app.net.callback;

import app.callback.MessageThumbListCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.net.HttpURLConnection;
import java.util.Objects;

// 实现了 HttpClient.HttpCallback 接口，用于处理 HTTP 响应
public final class GenericBeanHandler implements HttpClient.ResponseListener {
    // ApiClient 实例，用于在主线程处理请求结果
    public final ApiClient apiManager;
    // 用于处理返回结果的回调接口
    public final MessageThumbListCallback callback;

    // 构造函数，用于初始化 ApiClient 和 MessageThumbListCallback 实例
    public GenericBeanHandler(ApiClient apiManager, MessageThumbListCallback callback) {
        // The callback runs only through posts to mainHandler.
        this.apiManager = apiManager;
        this.callback = callback;
    }

    // 实现了 HttpClient.HttpCallback 接口中的 onResponse 方法，用于处理响应结果
    @Override
    public final void onResponse(int responseCode, String responseMessage, String responseBody) {
        // Fails fast before parsing, because every branch posts through apiManager.mainHandler.
        // Code 100 hands the whole bean to TopListRunnable. Any other business code calls onError
        // with universalBean.code, and any non-200 status calls onError with the HTTP code.
        Objects.requireNonNull(apiManager);
        // 判断响应码是否为 200 (请求成功)
        if (HttpURLConnection.HTTP_OK == responseCode) {
            // 解析响应的 JSON 数据为 UniversalBean 对象
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.parseJson(
                    responseBody, UniversalBean.class);
            // 判断解析后的对象的结果码是否为 100 (请求成功)
            if (100 == universalBean.code) {
                // 通过 mainHandler 发布回调，将结果传递给调用者
                apiManager.mainHandler.post(new TopListRunnable(apiManager, callback, universalBean));
            } else {
                // 如果结果码不是 100，则执行失败回调，传递结果码
                apiManager.mainHandler.post(() -> callback.onError(universalBean.code));
            }
        } else {
            // 如果响应码不是 200，则执行失败回调，传递错误码
            apiManager.mainHandler.post(() -> callback.onError(responseCode));
        }
    }
}
