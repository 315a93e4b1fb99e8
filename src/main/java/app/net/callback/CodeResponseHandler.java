package app.net.callback;

import app.callback.SharingInfoListCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class CodeResponseHandler implements HttpClient.ResponseListener {

    public final ApiClient presenter;
    public final SharingInfoListCallback callback;


    /**
     * A code other than 100 is reported as onError(bean.code). The callback gets the server's
     * code, not the HTTP status, so it can tell which code came back. All results run on
     * presenter.mainHandler.
     */
    @Override
    public final void onResponse(int status, String message, String body) {
        if (200 == status) {
            UniversalBean bean = (UniversalBean) app.util.ArcadeUtil.fromJson(body, UniversalBean.class);
            // only code 100 counts as success
            if (100 == bean.code) {
                this.presenter.mainHandler.post(new MessageListRunnable(this.presenter, this.callback, bean));
            } else {
                this.presenter.mainHandler.post(() -> this.callback.onError(bean.code));
            }
        } else {
            this.presenter.mainHandler.post(() -> this.callback.onError(status));
        }
    }


    public CodeResponseHandler(ApiClient presenter2, SharingInfoListCallback sharingInfoListCallback) {
        this.presenter = presenter2;
        this.callback = sharingInfoListCallback;
    }
}
