/*
 * Turns an HTTP response into one UniversalMessageCallback call posted to host.mainHandler. A body
 * with status 200 is parsed as a UniversalBean and split by its business code, and any other
 * status goes straight to onError with that status. The error string argument is not read.
 */
package app.net.callback;

import app.callback.UniversalMessageCallback;

import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class UniversalResponseHandler implements HttpClient.ResponseListener {
    public final ApiClient host;
    public final UniversalMessageCallback callback;

    public UniversalResponseHandler(ApiClient host, UniversalMessageCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void onResponse(int code, String error, String response) {
        if (200 == code) {
            // Only a 200 body is parsed. For a business error, the code handed to
            // ErrorMessageDeliver is still this status, 200, while bean.code stays inside the
            // bean.
            UniversalBean bean = (UniversalBean) ArcadeUtil.parseObject(response, UniversalBean.class);
            // 业务码 100 表示成功
            if (100 == bean.code) {
                host.mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                // A non-100 business code is reported through ErrorMessageDeliver together with the
                // parsed bean.
                host.mainHandler.post(new ErrorMessageDeliver(callback, code, bean));
            }
        } else {
            // Other statuses, for example 500, go to onError(int) unparsed.
            host.mainHandler.post(() -> callback.onError(code));
        }
    }
}
