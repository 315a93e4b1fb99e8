/*
 * Runnable that converts a bean's data into a LotteryCompeteMyRankInfo and passes it to
 * LotteryCompeteRankCallback.onSuccess.
 */
package app.net.callback;

import app.callback.LotteryCompeteRankCallback;

import com.melvilia.toparcade.data.bean.LotteryCompeteMyRankInfo;
import com.melvilia.toparcade.data.bean.UniversalBean;

public final class LotteryRankParseTask implements Runnable {
    public final UniversalBean bean;
    public final LotteryCompeteRankCallback callback;
    public LotteryRankParseTask(LotteryCompeteRankCallback callback, UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }
    @Override
    public final void run() {
        // The data is serialized to JSON and parsed again so that Gson builds the typed object
        // from the bean's generic data.
        callback.onSuccess(new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(bean.getData()), LotteryCompeteMyRankInfo.class));
    }
}
