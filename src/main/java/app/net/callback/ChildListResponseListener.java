package app.net.callback;

import app.callback.MomentListCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ChildListResponseListener implements HttpClient.ResponseListener {
    public final ApiClient owner;
    public final MomentListCallback callback;

    public ChildListResponseListener(ApiClient owner, MomentListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Body code 100 posts ListParseRunnable to build the list. Any other body code is itself
     * passed to onError, not statusCode, which is always 200 there.
     */
    @Override
    public void onResponse(int statusCode, String code, String data) {
        if (200 == statusCode) {
            UniversalBean universalBean = (UniversalBean) app.util.ArcadeUtil.fromJson(data, UniversalBean.class);
            if (100 == universalBean.code) {
                // 成功
                owner.mainHandler.post(new ListParseRunnable(owner, callback, universalBean));
            } else {
                owner.mainHandler.post(() -> callback.onError(universalBean.code));
            }
        } else {
            owner.mainHandler.post(() -> callback.onError(statusCode));
        }
    }
}
