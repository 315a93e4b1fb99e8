/*
 * Delivers a UniversalBean to a UniversalMessageCallback on mainHandler. It differs from
 * BeanListenerCallback only for a rejected envelope, which goes to ErrorReportTask2 with the whole
 * bean instead of a bare onError call with its code.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class BeanListenerCallbackB implements HttpClient.ResponseListener {
    public BeanListenerCallbackB(ApiClient apiClient, UniversalMessageCallback universalMessageCallback) {
        this.manager = apiClient;
        this.listener = universalMessageCallback;
    }

    @Override
    public final void onResponse(int code, String msg, String data) {
        ApiClient apiClient = this.manager;
        UniversalMessageCallback listener = this.listener;
        if (200 == code) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(data, UniversalBean.class);
            // Success needs transport code 200 and envelope code 100.
            if (100 == universalBean.code) {
                apiClient.mainHandler.post(() -> listener.onSuccess(universalBean));
            } else {
                apiClient.mainHandler.post(new ErrorReportTask2(listener, universalBean));
            }
        } else {
            // A transport failure still calls onError directly with the transport code.
            apiClient.mainHandler.post(() -> listener.onError(code));
        }
    }

    public final ApiClient manager;
    public final UniversalMessageCallback listener;
}
