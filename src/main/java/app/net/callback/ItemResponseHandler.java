/*
 * Delivers ranking responses to a RankWithMyInfoCallback via host.mainHandler. On success,
 * RankInfoRunnable receives the parsed bean and builds what the callback needs.
 */
package app.net.callback;

import app.callback.RankWithMyInfoCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 解析网络返回值
 */
public final class ItemResponseHandler implements HttpClient.ResponseListener {
    public final RankWithMyInfoCallback callback;
    public final ApiClient host;

    public ItemResponseHandler(ApiClient apiClient, RankWithMyInfoCallback rankWithMyInfoCallback) {
        this.host = apiClient;
        this.callback = rankWithMyInfoCallback;
    }

    @Override
    public final void onResponse(int code, String errMsg, String json) {
        // Failure reporting uses one int. A 200 reply with a body code other than 100 sends that
        // code, and any other HTTP status sends the status itself.
        if (200 == code) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(json, UniversalBean.class);
            if (100 == universalBean.code) {
                this.host.mainHandler.post(new RankInfoRunnable(this.callback, universalBean));
            } else {
                this.host.mainHandler.post(() -> ItemResponseHandler.this.callback.onError(universalBean.code));
            }
        } else {
            this.host.mainHandler.post(() -> ItemResponseHandler.this.callback.onError(code));
        }
    }
}
