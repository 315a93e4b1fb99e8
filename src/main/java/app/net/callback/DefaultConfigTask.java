/*
 * Runnable that binds a UniversalBean's data payload to DefaultConfigData and passes it to
 * DefaultConfigCallback.onSuccess.
 */
package app.net.callback;

import app.callback.DefaultConfigCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.DefaultConfigData;
import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 传递数据给回调函数
 */
public final class DefaultConfigTask implements Runnable {
    public final DefaultConfigCallback callback;
    public final UniversalBean bean;

    public DefaultConfigTask(DefaultConfigCallback defaultConfigCallback, UniversalBean universalBean) {
        this.callback = defaultConfigCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        // Round-tripping getData() through a Gson JSON tree re-binds the payload onto
        // DefaultConfigData's fields.
        this.callback.onSuccess(new Gson().fromJson(new Gson().toJsonTree(this.bean.getData()), DefaultConfigData.class));
    }
}
