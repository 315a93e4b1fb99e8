package app.net.callback;

import app.callback.GroupTogetherRecordListCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.net.HttpURLConnection;
import java.util.Objects;

public final class ReplyBeanHandler implements HttpClient.ResponseListener {
    // 提供主线程 Handler 的 ApiClient
    public final ApiClient apiManager;
    // 回调接口，用于处理请求的成功或失败响应
    public final GroupTogetherRecordListCallback callback;

    // 构造函数，初始化ApiManager和回调
    public ReplyBeanHandler(ApiClient apiManager, GroupTogetherRecordListCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    // 处理服务器的响应
    @Override
    public final void onResponse(int responseCode, String responseMsg, String responseBody) {
        // Fails fast since every branch posts via mainHandler. Code 100 hands the bean and
        // apiManager to DataListRunnableB. A business failure calls onError with bean.code (the
        // HTTP code if bean is null), and a non-200 status calls onError with the HTTP code.
        Objects.requireNonNull(apiManager);
        // 检查响应是否成功
        if (HttpURLConnection.HTTP_OK == responseCode) {
            // 解析响应体为UniversalBean对象
            UniversalBean bean = (UniversalBean) ArcadeUtil.parseJson(responseBody, UniversalBean.class);
            // 检查业务逻辑码是否表示成功
            if (bean != null && 100 == bean.code) {
                // 在主线程中处理成功响应
                apiManager.mainHandler.post(new DataListRunnableB(
                        apiManager, callback, bean));
            } else {
                // 在主线程中处理失败响应
                apiManager.mainHandler.post(() -> callback.onError(bean == null ? responseCode : bean.code));
            }
        } else {
            // 在主线程中处理HTTP请求失败
            apiManager.mainHandler.post(() -> callback.onError(responseCode));
        }
    }
}
