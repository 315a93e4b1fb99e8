/*
 * When run, converts a response bean's data into a CheckUpdate object and passes it to a
 * CheckUpdateCallback's onSuccess.
 */
package app.net.callback;

import app.callback.CheckUpdateCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.CheckUpdate;
import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 检查更新任务类
 * 用于处理获取到的版本检查数据并将结果回调给调用者
 */
public final class CheckUpdateRunnable implements Runnable {
    public final CheckUpdateCallback callback;
    public final UniversalBean bean;

    /**
     * 构造函数
     *
     * @param callback 回调接口实例
     * @param bean     包含检查更新信息数据的对象
     */
    public CheckUpdateRunnable(CheckUpdateCallback callback, UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // Serializing data back to JSON and parsing it with CheckUpdate.class gives a typed
        // object; null data yields null.
        callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), CheckUpdate.class));
    }
}
