/*
 * Dispatches an HTTP response for a UniversalMessageCallback through the owner's mainHandler: body
 * code 100 passes the bean to onSuccess, and other outcomes report errors.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class MessageResponseListener implements HttpClient.ResponseListener {
    public final ApiClient owner;
    public final UniversalMessageCallback callback;

    public MessageResponseListener(ApiClient owner, UniversalMessageCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(int statusCode, String code, String data) {
        if (200 == statusCode) {
            UniversalBean universalBean = (UniversalBean) app.util.ArcadeUtil.fromJson(data, UniversalBean.class);
            if (100 == universalBean.code) {
                // 成功
                owner.mainHandler.post(() -> callback.onSuccess(universalBean));
            } else {
                // Any code other than 100 hands the bean to ErrorReportTask rather than calling
                // onError here.
                owner.mainHandler.post(new ErrorReportTask(callback, universalBean));
            }
        } else {
            // A non-200 status is passed as the error code without parsing.
            owner.mainHandler.post(() -> callback.onError(statusCode));
        }
    }
}
