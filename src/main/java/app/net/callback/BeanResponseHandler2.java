package app.net.callback;

import app.callback.MomentCommentListCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.net.HttpURLConnection;
import java.util.Objects;

// 实现了 HttpCallback 接口，用于处理 HTTP 响应
public final class BeanResponseHandler2 implements HttpClient.ResponseListener {
    // ApiClient 和相应的回调
    public final ApiClient apiManager;
    /**
     * Called only through mainHandler posts, never directly on the thread that calls onResponse.
     */
    public final MomentCommentListCallback callback;

    // 构造函数，初始化 ApiClient 和回调
    public BeanResponseHandler2(ApiClient apiManager, MomentCommentListCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    // 该方法会在 HTTP 响应返回时被调用
    @Override
    public final void onResponse(int code, String msg, String body) {
        // Checked before parsing because every branch below posts through apiManager.mainHandler.
        // If the body parses but its code is not 100, onError receives bean.code, not the HTTP
        // code, which is always 200 on that branch.
        Objects.requireNonNull(apiManager);
        // 检查 HTTP 响应是否成功（200）
        if (HttpURLConnection.HTTP_OK == code) {
            // 解析响应体为 UniversalBean 对象
            UniversalBean bean = (UniversalBean) ArcadeUtil.parseJson(body, UniversalBean.class);
            // 检查业务逻辑中的成功标志位（100 表示成功）
            if (100 == bean.code) {
                // 成功时在主线程中通知回调
                apiManager.mainHandler.post(new ListParseTask(apiManager, callback, bean));
            } else {
                // 如果业务逻辑中的返回码不为 100，调用错误回调
                apiManager.mainHandler.post(() -> callback.onError(bean.code));
            }
        } else {
            // 如果 HTTP 响应码不是 200，调用错误回调
            apiManager.mainHandler.post(() -> callback.onError(code));
        }
    }
}
