/*
 * Runnable that converts a UniversalBean's data payload into an ExchangeLottery and passes it to
 * ExchangeLotteryCallback.onSuccess.
 */
package app.net.callback;

import app.callback.ExchangeLotteryCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.ExchangeLottery;
import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 传递数据给回调函数
 */
public final class ExchangeLotteryTask implements Runnable {
    public final ExchangeLotteryCallback callback;
    public final UniversalBean bean;

    public ExchangeLotteryTask(ExchangeLotteryCallback exchangeLotteryCallback, UniversalBean universalBean) {
        this.callback = exchangeLotteryCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        // The payload is turned into a Gson JSON tree and then bound to ExchangeLottery, mapping
        // its keys to typed fields.
        this.callback.onSuccess(new Gson().fromJson(new Gson().toJsonTree(this.bean.getData()), ExchangeLottery.class));
    }
}
