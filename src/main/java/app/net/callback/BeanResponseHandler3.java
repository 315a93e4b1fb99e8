/*
 * Same flow as the other UniversalMessageCallback handlers, except that every failure goes through
 * a named Runnable instead of a lambda. All delivery happens on host.mainHandler.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 解析网络返回值
 */
public final class BeanResponseHandler3 implements HttpClient.ResponseListener {
    public final UniversalMessageCallback callback;
    public final ApiClient host;

    public BeanResponseHandler3(ApiClient apiClient, UniversalMessageCallback universalMessageCallback) {
        this.host = apiClient;
        this.callback = universalMessageCallback;
    }

    @Override
    public final void onResponse(int code, String errMsg, String json) {
        // A non-200 status goes to RequestDataFailRunnable, which holds only the status code. A
        // 200 with a body code other than 100 goes to ResultInfoErrorRunnable, which holds the
        // whole bean. Body code 100 passes the bean to onSuccess.
        if (200 == code) {
            final UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(json, UniversalBean.class);
            if (100 == universalBean.code) {
                this.host.mainHandler.post(() -> BeanResponseHandler3.this.callback.onSuccess(universalBean));
            } else {
                this.host.mainHandler.post(new ResultInfoErrorRunnable(this.callback, universalBean));
            }
        } else {
            this.host.mainHandler.post(new RequestDataFailRunnable(this.callback, code));
        }
    }
}
