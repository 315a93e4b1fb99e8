package app.net.callback;

import app.callback.UniversalMessageCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class CodeResponseHandlerC implements HttpClient.ResponseListener {

    public final ApiClient presenter;
    public final UniversalMessageCallback callback;


    /**
     * A code other than 100 goes to BeanErrorCodeNotifier with the whole bean, not the HTTP status.
     * Only a non-200 status uses onError(status). A successful bean is passed to onSuccess
     * unchanged.
     */
    @Override
    public final void onResponse(int status, String message, String body) {
        if (200 == status) {
            UniversalBean bean = (UniversalBean) app.util.ArcadeUtil.fromJson(body, UniversalBean.class);
            // only code 100 counts as success
            if (100 == bean.code) {
                this.presenter.mainHandler.post(() -> this.callback.onSuccess(bean));
            } else {
                this.presenter.mainHandler.post(new BeanErrorCodeNotifier(this.callback, bean));
            }
        } else {
            this.presenter.mainHandler.post(() -> this.callback.onError(status));
        }
    }


    public CodeResponseHandlerC(ApiClient presenter2, UniversalMessageCallback callback2) {
        this.presenter = presenter2;
        this.callback = callback2;
    }
}
