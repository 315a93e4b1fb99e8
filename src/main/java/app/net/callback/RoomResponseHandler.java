package app.net.callback;

import app.callback.NobleRechargeListCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class RoomResponseHandler implements HttpClient.ResponseListener {

    public final ApiClient presenter;
    public final NobleRechargeListCallback callback;


    /**
     * A code of 100 posts ListDataNotifyTask. Any other code gives onError(bean.code), the
     * server's code rather than the HTTP status. Every result runs on presenter.mainHandler.
     */
    @Override
    public final void onResponse(int status, String message, String body) {
        if (200 == status) {
            UniversalBean bean = (UniversalBean) app.util.ArcadeUtil.fromJson(body, UniversalBean.class);
            // only code 100 counts as success
            if (100 == bean.code) {
                this.presenter.mainHandler.post(new ListDataNotifyTask(this.presenter, this.callback, bean));
            } else {
                this.presenter.mainHandler.post(() -> this.callback.onError(bean.code));
            }
        } else {
            this.presenter.mainHandler.post(() -> this.callback.onError(status));
        }
    }


    public RoomResponseHandler(ApiClient presenter2, NobleRechargeListCallback callback2) {
        this.presenter = presenter2;
        this.callback = callback2;
    }
}
