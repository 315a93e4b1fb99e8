/*
 * Runnable that turns a UniversalBean's data payload into a typed list and passes it to
 * CharterCardListCallback.onSuccess when a handler runs it.
 */
package app.net.callback;

import app.callback.CharterCardListCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.List;

/**
 * 传递数据给回调函数
 */
public final class ListResultTask2 implements Runnable {
    public final CharterCardListCallback callback;
    public final UniversalBean bean;
    public final ApiClient owner;

    public ListResultTask2(ApiClient apiClient, CharterCardListCallback charterCardListCallback, UniversalBean universalBean) {
        this.owner = apiClient;
        this.callback = charterCardListCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        // getData() is serialized to a tree and rebound with CharterCardListTypeToken2's type, so
        // Gson builds that token's element type. The raw List cast fits onSuccess.
        this.callback.onSuccess((List) new Gson().fromJson(new Gson().toJsonTree(this.bean.getData()), new CharterCardListTypeToken2(this.owner).getType()));
    }
}
