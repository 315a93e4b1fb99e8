package app.net.callback;

import app.callback.FeedBackListCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.FeedBackListBean;

import java.net.HttpURLConnection;
import java.util.Objects;

public final class FeedBackListHandler implements HttpClient.ResponseListener {
    // ApiClient 实例，用于主线程通信
    public final ApiClient apiManager;

    /**
     * Invoked only through mainHandler posts.
     */
    public final FeedBackListCallback callback;

    public FeedBackListHandler(ApiClient apiManager, FeedBackListCallback callback){
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public final void onResponse(int responseCode, String responseMsg, String responseBody) {
        // Parses straight into FeedBackListBean and reads its code through getCode(). Code 100
        // passes that bean to onSuccess. Any other code calls onError with that code, not the HTTP
        // code, which is 200 on that path.
        Objects.requireNonNull(apiManager);
        // 检查 HTTP 响应码是否为 200 (OK)
        if (HttpURLConnection.HTTP_OK == responseCode) {
            // 解析 JSON 响应为 FeedBackListBean 对象
            FeedBackListBean bean = (FeedBackListBean) ArcadeUtil.parseJson(responseBody,
                    FeedBackListBean.class);

            // 检查结果码是否为成功
            if (100 == bean.getCode()) {
                // 在主线程中调用成功回调，传递数据
                apiManager.mainHandler.post(
                        () -> callback.onSuccess(bean));
            } else {
                // 在主线程中调用错误回调
                apiManager.mainHandler.post(
                        () -> callback.onError(bean.getCode()));
            }
        } else {
            // 在主线程中调用错误回调
            apiManager.mainHandler.post(() -> callback.onError(responseCode));
        }
    }
}
