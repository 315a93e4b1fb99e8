package app.net.callback;

import app.callback.EventDetailListCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class CardListResponseHandler implements HttpClient.ResponseListener {

    public final ApiClient presenter;
    public final EventDetailListCallback callback;


    /**
     * A code of 100 posts CardListResultTask. Any other code gives onError(bean.code), which
     * carries the server's code, not the HTTP status. Every result is delivered on
     * presenter.mainHandler.
     */
    @Override
    public final void onResponse(int status, String message, String body) {
        if (200 == status) {
            UniversalBean bean = (UniversalBean) app.util.ArcadeUtil.fromJson(body, UniversalBean.class);
            // only code 100 counts as success
            if (100 == bean.code) {
                this.presenter.mainHandler.post(new CardListResultTask(this.presenter, this.callback, bean));
            } else {
                this.presenter.mainHandler.post(() -> this.callback.onError(bean.code));
            }
        } else {
            this.presenter.mainHandler.post(() -> this.callback.onError(status));
        }
    }


    public CardListResponseHandler(ApiClient presenter2, EventDetailListCallback callback2) {
        this.presenter = presenter2;
        this.callback = callback2;
    }
}
