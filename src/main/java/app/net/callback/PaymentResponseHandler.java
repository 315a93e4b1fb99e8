/*
 * Handles the HTTP result of a payment request, parsing the body straight into ActualPayment and
 * posting success or error to presenter.mainHandler.
 */
package app.net.callback;

import app.callback.ActualPaymentCallback;

import com.melvilia.toparcade.data.bean.ActualPayment;

public final class PaymentResponseHandler implements HttpClient.ResponseListener {

    public final ApiClient presenter;
    public final ActualPaymentCallback callback;


    /**
     * Unlike the handlers that go through UniversalBean, no server code is checked: any non-null
     * parse counts as success.
     */
    @Override
    public final void onResponse(int status, String message, String body) {
        if (200 == status) {
            ActualPayment payment = (ActualPayment) app.util.ArcadeUtil.fromJson(body, ActualPayment.class);
            if (payment != null) {
                this.presenter.mainHandler.post(() -> this.callback.onSuccess(payment));
            } else {
                // Here status is always 200, so a body that parses to null is reported as
                // onError(200).
                this.presenter.mainHandler.post(() -> this.callback.onError(status));
            }
        } else {
            this.presenter.mainHandler.post(() -> this.callback.onError(status));
        }
    }


    public PaymentResponseHandler(ApiClient presenter2, ActualPaymentCallback callback2) {
        this.presenter = presenter2;
        this.callback = callback2;
    }
}
