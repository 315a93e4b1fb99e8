/*
 * Runnable that turns a UniversalBean's data payload into a typed list and passes it to
 * DailyMissionListCallback.onSuccess when a handler runs it.
 */
package app.net.callback;

import app.callback.DailyMissionListCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.List;

/**
 * 传递数据给回调函数
 */
public final class DailyMissionListTask implements Runnable {
    public final DailyMissionListCallback callback;
    public final UniversalBean bean;
    public final ApiClient owner;

    public DailyMissionListTask(ApiClient apiClient, DailyMissionListCallback dailyMissionListCallback, UniversalBean universalBean) {
        this.owner = apiClient;
        this.callback = dailyMissionListCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        // getData() is serialized to a JSON tree and rebound using DailyMissionTypeToken's type,
        // so Gson builds elements of that token's declared type. The raw List cast matches
        // onSuccess.
        this.callback.onSuccess((List) new Gson().fromJson(new Gson().toJsonTree(this.bean.getData()), new DailyMissionTypeToken(this.owner).getType()));
    }
}
