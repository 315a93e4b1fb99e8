/*
 * Parses a 200 response body into a UniversalBean and posts the outcome to the owner's
 * mainHandler; the body code is never examined, so a bean with any code is reported through
 * onSuccess.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Bean响应处理器类
 * 用于处理HTTP响应并将其解析为UniversalBean对象，然后通过回调接口处理
 */
public final class BeanResponseHandler implements HttpClient.ResponseListener {
    public final ApiClient owner;
    public final UniversalMessageCallback callback;

    /**
     * 构造函数
     *
     * @param owner ApiClient实例，提供用于投递回调的Handler
     * @param callback 用于处理请求结果的回调
     */
    public BeanResponseHandler(ApiClient owner, UniversalMessageCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(int statusCode, String code, String data) {
        if (200 == statusCode) {
            // 解析返回的JSON数据为UniversalBean对象
            UniversalBean universalBean = (UniversalBean) app.util.ArcadeUtil.fromJson(data, UniversalBean.class);
            // A null result is reported with statusCode, which is always 200 on this branch, so
            // onError(200) marks a body that gave no bean.
            if (null != universalBean) {
                // 通过Handler执行回调并传递成功结果
                owner.mainHandler.post(() -> callback.onSuccess(universalBean));
            } else {
                // 通过Handler执行错误回调
                owner.mainHandler.post(() -> callback.onError(statusCode));
            }
        } else {
            // 通过Handler执行错误回调
            owner.mainHandler.post(() -> callback.onError(statusCode));
        }
    }
}
