/*
 * Rebuilds a response bean's data as a typed followed-info list and hands it to the callback.
 */
package app.net.callback;

import app.callback.FollowedInfoListCallback;

import com.google.gson.Gson;
import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.List;

public final class RankListResultTask implements Runnable {

    public final ApiClient presenter;
    public final FollowedInfoListCallback callback;
    public final UniversalBean bean;


    @Override
    public final void run() {
        // FollowedListToken supplies the generic List type Gson needs; the presenter is only
        // passed to that token.
        this.callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(this.bean.getData()), new FollowedListToken(this.presenter).getType()));
    }


    public RankListResultTask(ApiClient presenter2, FollowedInfoListCallback callback2, UniversalBean bean2) {
        this.presenter = presenter2;
        this.callback = callback2;
        this.bean = bean2;
    }
}
