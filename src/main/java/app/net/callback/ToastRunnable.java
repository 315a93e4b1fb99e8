/*
 * Shows a toast that joins a fixed message with the numeric code, using the context of the
 * activity held by the callback.
 */
package app.net.callback;

import app.callback.MarkerCallback;
import wxapi.WXEntryActivityHolder;

import com.melvilia.toparcade.tools.ToastUtil;

public final class ToastRunnable implements Runnable {
    public final MarkerCallback callback;
    public final int code;

    public ToastRunnable(MarkerCallback markerCallback, int code) {
        this.callback = markerCallback;
        this.code = code;
    }

    @Override
    public final void run() {
        // The callback must be a WXEntryActivityHolder, because run casts it to reach
        // activity.context.
        ToastUtil.showMessage(((WXEntryActivityHolder) this.callback).activity.context, "网络发生错误，请重试。" + this.code);
    }
}
