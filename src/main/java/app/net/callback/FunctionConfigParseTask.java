/*
 * Runnable that converts a bean's data into a FunctionConfig and passes it to
 * FunctionConfigCallback.onSuccess.
 */
package app.net.callback;

import app.callback.FunctionConfigCallback;

import com.melvilia.toparcade.data.bean.FunctionConfig;
import com.melvilia.toparcade.data.bean.UniversalBean;

public final class FunctionConfigParseTask implements Runnable {
    public final UniversalBean bean;
    public final FunctionConfigCallback callback;
    public FunctionConfigParseTask(FunctionConfigCallback callback,UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }
    @Override
    public final void run() {
        // The data is serialized back to JSON and parsed again by Gson, turning whatever generic
        // structure it holds into a typed FunctionConfig.
        callback.onSuccess(new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(bean.getData()), FunctionConfig.class));
    }
}
