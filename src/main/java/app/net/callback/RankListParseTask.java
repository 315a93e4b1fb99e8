/*
 * Runnable that turns a bean's data into a typed list for RankListCallback.onSuccess; the client
 * only feeds the type token's constructor.
 */
package app.net.callback;

import app.callback.RankListCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.List;

public final class RankListParseTask implements Runnable {
    public final UniversalBean bean;
    public final RankListCallback callback;
    public final ApiClient client;
    public RankListParseTask(ApiClient client,RankListCallback callback, UniversalBean bean) {
        this.client=client;
        this.callback = callback;
        this.bean = bean;
    }
    @Override
    public final void run() {
        // RankListTypeToken carries List<RankBean>, so Gson builds RankBean elements; the result
        // is cast to a raw List.
        callback.onSuccess((List) new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(bean.getData()),new RankListTypeToken(client).getType()));
    }
}
