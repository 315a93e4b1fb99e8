package app.net.callback;

import app.callback.UniversalMessageCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.net.HttpURLConnection;
import java.util.Objects;

/**
 * Its success path has no separate task, and the bean goes to onSuccess as parsed.
 */
public final class SimpleBeanHandler implements HttpClient.ResponseListener {

    /**
     * SimpleBeanHandler类实现了HttpCallback接口，
     * 用于处理来自服务器的网络响应，并根据响应结果调用相应的回调方法。
     */


    public final ApiClient apiManager;
    public final UniversalMessageCallback callback;


    public SimpleBeanHandler(ApiClient apiManager, UniversalMessageCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }



    @Override
    public final void onResponse(int responseCode, String responseMsg, String responseBody) {
        // Fails fast before parsing because all branches post via mainHandler. Code 100 sends the
        // bean to onSuccess. A non-100 business code calls onError(bean.code), not 200, and a
        // non-200 status sends its own code.
        Objects.requireNonNull(apiManager);
        // 检查 HTTP 响应状态码是否为 200 (OK)
        if (HttpURLConnection.HTTP_OK == responseCode) {
            // 尝试将响应体解析为 UniversalBean 对象
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.parseJson(responseBody, UniversalBean.class);
            // 检查业务结果码是否为 100
            if (100 == universalBean.code) {
                // 如果成功，调用回调的 onSuccess 方法
                // 在主线程中执行成功回调
                apiManager.mainHandler.post(() -> callback.onSuccess(universalBean));
            } else {
                // 如果业务结果码不为 100，调用回调的 onError 方法
                // 在主线程中执行错误回调
                apiManager.mainHandler.post(() -> callback.onError(universalBean.code));
            }
        } else {
            // 如果 HTTP 响应状态码不是 200，调用回调的 onError 方法
            // 处理 HTTP 错误响应
            apiManager.mainHandler.post(() -> callback.onError(responseCode));
        }
    }
}
