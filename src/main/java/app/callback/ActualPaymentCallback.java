/*
 * Result listener: onSuccess gets an ActualPayment, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.ActualPayment;

/**
 * 实付金额回调
 */
public interface ActualPaymentCallback {
    void onSuccess(ActualPayment value);
    void onError(int code);
}
