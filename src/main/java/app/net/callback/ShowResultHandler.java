package app.net.callback;

import app.callback.UniversalMessageCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class ShowResultHandler implements HttpClient.ResponseListener {

    public final ApiClient presenter;
    public final UniversalMessageCallback callback;


    /**
     * Every outcome is posted to presenter.mainHandler, never run inside onResponse. Any non-null bean
     * reaches onSuccess whatever its code. A null F result or a non-200 status gives
     * onError(status).
     */
    @Override
    public final void onResponse(int status, String message, String body) {
        if (200 == status) {
            UniversalBean bean = (UniversalBean) app.util.ArcadeUtil.fromJson(body, UniversalBean.class);
            if (bean != null) {
                this.presenter.mainHandler.post(() -> this.callback.onSuccess(bean));
            } else {
                this.presenter.mainHandler.post(() -> this.callback.onError(status));
            }
        } else {
            this.presenter.mainHandler.post(() -> this.callback.onError(status));
        }
    }


    public ShowResultHandler(ApiClient presenter2, UniversalMessageCallback callback2) {
        this.presenter = presenter2;
        this.callback = callback2;
    }
}
