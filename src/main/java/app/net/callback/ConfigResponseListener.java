package app.net.callback;

import app.callback.UniversalMessageCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ConfigResponseListener implements HttpClient.ResponseListener{
    public final ApiClient owner;
    public final UniversalMessageCallback callback;

    public ConfigResponseListener(ApiClient owner, UniversalMessageCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(int statusCode, String code, String data) {
        // Only body code 100 succeeds. Any other body code is reported instead of statusCode, which
        // is always 200 on that branch, so every rejection arrives as onError(<body code>).
        if (200 == statusCode) {
            UniversalBean universalBean = (UniversalBean) app.util.ArcadeUtil.fromJson(data, UniversalBean.class);
            if (100 == universalBean.code) {
                owner.mainHandler.post(() -> callback.onSuccess(universalBean));
            } else {
                owner.mainHandler.post(() -> callback.onError(universalBean.code));
            }
        } else {
            owner.mainHandler.post(() ->  callback.onError(statusCode));
        }
    }
}
