/*
 * Turns an HTTP response into one callback on UniversalMessageCallback, posted through
 * apiManager.mainHandler: status 200 with business code 100 gives onSuccess(bean), status 200 with
 * any other code goes to ResultCodeErrorRunnable, and any other status gives onError with the HTTP
 * code.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.net.HttpURLConnection;
import java.util.Objects;

public final class BeanOrListHandler implements HttpClient.ResponseListener {
    // API管理器，提供主线程 Handler
    public final ApiClient apiManager;
    // 回调接口，用于处理请求结果
    public final UniversalMessageCallback callback;

    // 构造函数，初始化API管理器和回调接口
    public BeanOrListHandler(ApiClient apiManager, UniversalMessageCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public final void onResponse(int responseCode, String responseMsg, String responseBody) {
        // Checked before parsing so a missing client fails at once, not after the body is read;
        // every branch below posts through its mainHandler. For example, status 404 posts
        // onError(404) without reading the body.
        Objects.requireNonNull(apiManager);
        // 检查响应码是否为200，即HTTP请求成功
        if (HttpURLConnection.HTTP_OK == responseCode) {
            // 解析JSON响应体为UniversalBean对象
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.parseJson(responseBody,
                    UniversalBean.class);
            // 检查业务逻辑结果码是否为成功码
            if (100 == universalBean.code) {
                // 如果成功，执行成功的回调方法
                apiManager.mainHandler.post(() -> callback.onSuccess(universalBean));
            } else {
                // 如果业务逻辑失败，执行错误处理逻辑
                apiManager.mainHandler.post(new ResultCodeErrorRunnable(
                        callback, universalBean));
            }
        } else {
            // 如果HTTP请求失败，执行错误回调方法
            apiManager.mainHandler.post(() -> callback.onError(responseCode));
        }
    }
}
