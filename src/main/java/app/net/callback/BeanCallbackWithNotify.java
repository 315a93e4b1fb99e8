package app.net.callback;

import app.callback.MomentCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Turns a raw response into a MomentCallback result. Success needs transport code 200 and envelope
 * code 100. A rejected envelope calls onError with its own code, a transport failure with the
 * transport code.
 */
public final class BeanCallbackWithNotify implements HttpClient.ResponseListener {
    public BeanCallbackWithNotify(ApiClient apiClient, MomentCallback momentCallback) {
        this.manager = apiClient;
        this.callback = momentCallback;
    }

    @Override
    public final void onResponse(int code, String msg, String data) {
        ApiClient apiClient = this.manager;
        MomentCallback momentCallback = this.callback;
        if (200 == code) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(data, UniversalBean.class);
            if (100 == universalBean.code) {
                // Posting to mainHandler means the callback runs later on that handler's thread,
                // never inside this call.
                apiClient.mainHandler.post(new MomentParseTask(momentCallback, universalBean));
                return;
            } else {
                // code is always 200 here, so the envelope's own code is passed on instead.
                apiClient.mainHandler.post(() -> momentCallback.onError(universalBean.code));
                return;
            }
        }
        apiClient.mainHandler.post(() -> momentCallback.onError(code));
    }

    public final ApiClient manager;
    public final MomentCallback callback;
}
