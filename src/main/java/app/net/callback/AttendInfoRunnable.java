/*
 * Runs on apiClient.mainHandler when AttendResponseHandler posts it for code 100, and hands the
 * callback the bean's data as an AttendInfo.
 */
package app.net.callback;

import app.callback.AttendInfoCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.AttendInfo;
import com.melvilia.toparcade.data.bean.UniversalBean;

public final class AttendInfoRunnable implements Runnable {
    public final AttendInfoCallback callback;
    public final UniversalBean bean;

    public AttendInfoRunnable(AttendInfoCallback attendInfoCallback, UniversalBean universalBean) {
        this.callback = attendInfoCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        // Gson first turns getData() into a JSON tree and then binds that tree to AttendInfo, so
        // the untyped data becomes the typed bean.
        this.callback.onSuccess(new Gson().fromJson(new Gson().toJsonTree(this.bean.getData()), AttendInfo.class));
    }
}
