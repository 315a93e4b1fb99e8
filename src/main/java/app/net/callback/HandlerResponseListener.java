/*
 * Dispatches an HTTP response for a UniversalCallback through the owner's mainHandler, choosing
 * success, a body-code error task or a submit-failure task.
 */
package app.net.callback;

import app.callback.UniversalCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class HandlerResponseListener implements HttpClient.ResponseListener {
    public final ApiClient owner;
    public final UniversalCallback callback;

    public HandlerResponseListener(ApiClient owner, UniversalCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(int statusCode, String code, String data) {
        if (200 == statusCode) {
            UniversalBean universalBean = (UniversalBean) app.util.ArcadeUtil.fromJson(data, UniversalBean.class);
            // Body code 100 passes the whole bean to onSuccess.
            if (100 == universalBean.code) {
                // 成功提交
                owner.mainHandler.post(() -> callback.onSuccess(universalBean));
            } else {
                // ErrorNotifyTask3 receives statusCode, which is always 200 here, along with the
                // bean.
                owner.mainHandler.post(new ErrorNotifyTask3(callback, statusCode, universalBean));
            }
        } else {
            // A non-200 status is not parsed.
            owner.mainHandler.post(new SubmitFailRunnable(callback, statusCode));
        }
    }
}
