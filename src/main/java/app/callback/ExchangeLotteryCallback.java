/*
 * Result listener: onSuccess gets an ExchangeLottery, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.ExchangeLottery;

public interface ExchangeLotteryCallback {
    void onSuccess(ExchangeLottery value);
    void onError(int code);
}
