/*
 * Runnable that converts a bean's data into InviteData and passes it to InviteCallback.onSuccess.
 */
package app.net.callback;

import app.callback.InviteCallback;

import com.melvilia.toparcade.data.bean.InviteData;
import com.melvilia.toparcade.data.bean.UniversalBean;

public final class InviteParseTask implements Runnable {
    public final UniversalBean bean;

    public final InviteCallback callback;
    public InviteParseTask(InviteCallback callback,UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }
    @Override
    public final void run() {
        // Serializing the data back to JSON and parsing it again lets Gson build a typed
        // InviteData from its generic form.
        callback.onSuccess(new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(bean.getData()), InviteData.class));
    }
}
