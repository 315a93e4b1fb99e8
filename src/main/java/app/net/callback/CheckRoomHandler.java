package app.net.callback;

import app.callback.FollowedInfoListCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.net.HttpURLConnection;
import java.util.Objects;

/**
 * Only business code 100 reaches RankListResultTask, which gets the bean. Other business codes
 * call onError with bean.code, and a non-200 status calls onError with the HTTP code.
 */
public final class CheckRoomHandler implements HttpClient.ResponseListener {
    /**
     * 处理服务器响应的回调。
     * - 当 HTTP 状态码为 200 时，解析响应体并在成功时返回数据或在失败时返回错误。
     * - 当 HTTP 状态码不是 200 时，返回 HTTP 错误码。
     */
    public final ApiClient apiManager;   // 提供主线程 Handler 的 ApiClient
    public final FollowedInfoListCallback callback; // 用于处理成功和错误响应的回调

    public CheckRoomHandler(ApiClient apiManager, FollowedInfoListCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public final void onResponse(int responseCode, String responseMsg, String responseBody) {
        // Fails fast before parsing, since every branch posts via mainHandler. On a non-100
        // business code, the value passed to onError is bean.code.
        Objects.requireNonNull(apiManager);
        // 检查 HTTP 响应是否成功（状态码 200）
        if (HttpURLConnection.HTTP_OK == responseCode) {
            // 将 JSON 响应体解析为 UniversalBean 对象
            UniversalBean bean = (UniversalBean) ArcadeUtil.parseJson(responseBody, UniversalBean.class);
            // 检查业务逻辑的结果码
            if (100 == bean.code) {
                // 成功处理：在主线程中执行成功回调
                apiManager.mainHandler.post(new RankListResultTask(apiManager, callback, bean));
            } else {
                // 错误处理：在主线程中执行错误回调
                apiManager.mainHandler.post(() -> callback.onError(bean.code));
            }
        } else {
            // HTTP 错误处理：返回 HTTP 错误码
            // 当 HTTP 响应不是 200 时，在主线程中执行错误回调
            apiManager.mainHandler.post(() -> callback.onError(responseCode));
        }
    }
}
