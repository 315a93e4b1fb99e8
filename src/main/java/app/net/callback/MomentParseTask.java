/*
 * Runnable that converts a bean's data into a Moment and passes it to MomentCallback.onSuccess.
 */
package app.net.callback;

import app.callback.MomentCallback;

import com.melvilia.toparcade.data.bean.Moment;
import com.melvilia.toparcade.data.bean.UniversalBean;

public final class MomentParseTask implements Runnable {
    public final UniversalBean bean;
    public final MomentCallback callback;
    public MomentParseTask(MomentCallback callback, UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }
    @Override
    public final void run() {
        // The JSON round trip through Gson turns the generic data into a typed Moment.
        callback.onSuccess(new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(bean.getData()),Moment.class));
    }
}
