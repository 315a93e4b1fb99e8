/*
 * Reports a response to a UniversalMessageCallback through the owner's mainHandler: any non-null
 * parsed bean goes to onSuccess without its code being checked, and every failure goes to onError
 * with an HTTP status.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Bean响应监听器类
 * 用于处理HTTP响应并将其解析为UniversalBean对象，然后通过回调返回
 */
public final class BeanResponseListener implements HttpClient.ResponseListener {
    public final ApiClient owner;
    public final UniversalMessageCallback callback;

    /**
     * 构造函数
     *
     * @param owner    ApiClient实例，提供用于投递回调的Handler
     * @param callback 用于处理请求结果的回调
     */
    public BeanResponseListener(ApiClient owner, UniversalMessageCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(int statusCode, String code, String data) {
        if (200 == statusCode) {
            // 解析返回的JSON数据为UniversalBean对象
            UniversalBean universalBean = (UniversalBean) app.util.ArcadeUtil.fromJson(data, UniversalBean.class);
            // A null bean is reported as onError(200), since statusCode can only be 200 here.
            if (null != universalBean) {
                owner.mainHandler.post(() -> callback.onSuccess(universalBean));
            } else {
                owner.mainHandler.post(() -> callback.onError(statusCode));
            }
        } else {
            // Non-200 responses are not parsed at all.
            owner.mainHandler.post(() -> callback.onError(statusCode));
        }
    }
}
