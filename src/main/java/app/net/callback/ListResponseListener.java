/*
 * Dispatches an HTTP response for a HotRecommendListCallback: code 100 posts DataListRunnable to
 * build the list, and other outcomes post error reports, all through the owner's mainHandler.
 */
package app.net.callback;

import app.callback.HotRecommendListCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ListResponseListener implements HttpClient.ResponseListener {
    public final ApiClient owner;
    public final HotRecommendListCallback callback;

    public ListResponseListener(ApiClient owner, HotRecommendListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(int statusCode, String code, String data) {
        if (200 == statusCode) {
            UniversalBean universalBean = (UniversalBean) app.util.ArcadeUtil.fromJson(data, UniversalBean.class);
            // Any body code other than 100 hands the bean to ErrorCodeTask2.
            if (100 == universalBean.code) {
                // 成功
                owner.mainHandler.post(new DataListRunnable(owner, callback, universalBean));
            } else {
                owner.mainHandler.post(new ErrorCodeTask2(callback, universalBean));
            }
        } else {
            // Non-200 responses skip parsing and report the HTTP status.
            owner.mainHandler.post(() -> callback.onError(statusCode));
        }
    }
}
