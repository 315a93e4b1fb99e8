/*
 * Dispatches an HTTP response for a UniversalSimpleCallback by posting a lambda to the owner's
 * mainHandler, so onSuccess or onError runs there rather than inside onResponse.
 */
package app.net.callback;

import app.callback.UniversalSimpleCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class SimpleResponseListener implements HttpClient.ResponseListener {
    public final ApiClient owner;
    public final UniversalSimpleCallback callback;


    public SimpleResponseListener(ApiClient owner, UniversalSimpleCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(int statusCode, String code, String data) {
        if (200 == statusCode) {
            UniversalBean universalBean = (UniversalBean) app.util.ArcadeUtil.fromJson(data, UniversalBean.class);
            // Only body code 100 succeeds, and the whole bean is passed to onSuccess.
            if (100 == universalBean.code) {
                owner.mainHandler.post(() -> callback.onSuccess(universalBean));
            } else {
                // statusCode is always 200 on this branch, so onError receives the body's own
                // code instead.
                owner.mainHandler.post(() -> callback.onError(universalBean.code));
            }
        } else {
            // Non-200 responses report the HTTP status, so onError can receive either an HTTP
            // status or a body code.
            owner.mainHandler.post(() -> callback.onError(statusCode));
        }
    }
}
