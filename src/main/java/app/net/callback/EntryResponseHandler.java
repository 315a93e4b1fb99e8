package app.net.callback;

import app.callback.CharterCardListCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class EntryResponseHandler implements HttpClient.ResponseListener {

    public final ApiClient presenter;
    public final CharterCardListCallback callback;


    /**
     * A non-null bean goes to ListResultTask2 on presenter.mainHandler. The bean's code is
     * not consulted here. A null F result or a non-200 status gives onError(status).
     */
    @Override
    public final void onResponse(int status, String message, String body) {
        if (200 == status) {
            UniversalBean bean = (UniversalBean) app.util.ArcadeUtil.fromJson(body, UniversalBean.class);
            if (bean != null) {
                this.presenter.mainHandler.post(new ListResultTask2(this.presenter, this.callback, bean));
            } else {
                this.presenter.mainHandler.post(() -> this.callback.onError(status));
            }
        } else {
            this.presenter.mainHandler.post(() -> this.callback.onError(status));
        }
    }


    public EntryResponseHandler(ApiClient presenter2, CharterCardListCallback callback2) {
        this.presenter = presenter2;
        this.callback = callback2;
    }
}
