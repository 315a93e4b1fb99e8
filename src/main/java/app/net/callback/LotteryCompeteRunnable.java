/*
 * Hands a LotteryCompeteCallback the bean's data converted to a LotteryCompeteInfo.
 */
package app.net.callback;

import app.callback.LotteryCompeteCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.LotteryCompeteInfo;
import com.melvilia.toparcade.data.bean.UniversalBean;

public final class LotteryCompeteRunnable implements Runnable {
    public final LotteryCompeteCallback callback;
    public final UniversalBean bean;

    public LotteryCompeteRunnable(LotteryCompeteCallback lotteryCompeteCallback, UniversalBean universalBean) {
        this.callback = lotteryCompeteCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        // Serializing getData() to a JSON tree and reading it back as LotteryCompeteInfo rebinds
        // the untyped parsed data to the typed class. Two separate Gson instances are created on
        // each run.
        this.callback.onSuccess(new Gson().fromJson(new Gson().toJsonTree(this.bean.getData()), LotteryCompeteInfo.class));
    }
}
