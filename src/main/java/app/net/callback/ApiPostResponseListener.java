/*
 * Routes an HTTP response for an order detail list callback: each of its three outcomes is posted
 * as a task to the owner's mainHandler, so the callback never runs inside onResponse.
 */
package app.net.callback;

import app.callback.OrderDetailListCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ApiPostResponseListener implements HttpClient.ResponseListener {
    public final ApiClient owner;
    public final OrderDetailListCallback callback;

    public ApiPostResponseListener(ApiClient owner, OrderDetailListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(int statusCode, String code, String data) {
        if (200 == statusCode) {
            UniversalBean universalBean = (UniversalBean) app.util.ArcadeUtil.fromJson(data, UniversalBean.class);
            // Body code 100 is the only success value; the bean goes to ClassifyListNotifyTask,
            // any other code to ErrorDispatchTask.
            if (100 == universalBean.code) {
                owner.mainHandler.post(new ClassifyListNotifyTask(owner, callback, universalBean));
            } else {
                owner.mainHandler.post(new ErrorDispatchTask(callback, universalBean));
            }
        } else {
            owner.mainHandler.post(() -> callback.onError(statusCode));
        }
    }
}
